/*
 * Request body for ApisOtpChangePass.savePost, carrying the otp and pass1 values under those JSON
 * keys through Gson's @SerializedName.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostOtpChangePass {

    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("pass1")
    @Expose
    private String pass1;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPass1() {
        return pass1;
    }

    public void setPass1(String pass1) {
        this.pass1 = pass1;
    }
}
