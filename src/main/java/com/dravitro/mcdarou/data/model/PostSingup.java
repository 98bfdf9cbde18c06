/*
 * Gson serialises this object as the signup request body: five string fields, each mapped to its
 * JSON key and filled through a setter. Nothing here checks or trims the values, so whatever the
 * caller sets is what is sent.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the register request. Gender is sent as "man" or "woman".
 */
public class PostSingup {

    /**
     * The code check that follows signup sends a mobile number together with the code.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * setGender takes any string; it is not checked against the two expected values.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
