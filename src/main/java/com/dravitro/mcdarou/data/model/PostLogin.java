/*
 * Gson serialises this object as the login request body. Callers fill both fields through the
 * setters before the request is sent.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the login request: {"username": "...", "password": "..."}.
 */
public class PostLogin {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
