/*
 * Gson serialises this object as the body of the forgotten-password SMS request, built from the
 * two values set through its setters.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for send-forgotpass-sms. The username is the mobile number.
 */
public class PostResetPass {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * The Java name matches the JSON key, which is why the accessors are getNational_code and
     * setNational_code.
     */
    @SerializedName("national_code")
    @Expose
    private String national_code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNational_code() {
        return national_code;
    }

    public void setNational_code(String national_code) {
        this.national_code = national_code;
    }
}
