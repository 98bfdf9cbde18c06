/*
 * Carries one saved address as Gson reads it: a numeric id, a title, the address text, the city's
 * name, a postal code and a default flag. Each is filled from the JSON key of the same name and
 * left null when that key is absent.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved address of the get-all-address response, which is a bare JSON array. shahr is the
 * city's name; defaultaddress is "1" for the default address and "0" for the others.
 */
public class RespGetProfile {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("shahr")
    @Expose
    private String shahr;
    /**
     * Kept as text, so the code is stored exactly as the server sends it, leading zeros included.
     */
    @SerializedName("postalcode")
    @Expose
    private String postalcode;
    /**
     * A string, not a boolean: test it with "1".equals(...), which also gives false when the key
     * is missing.
     */
    @SerializedName("defaultaddress")
    @Expose
    private String defaultaddress;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShahr() {
        return shahr;
    }

    public void setShahr(String shahr) {
        this.shahr = shahr;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getDefaultaddress() {
        return defaultaddress;
    }

    public void setDefaultaddress(String defaultaddress) {
        this.defaultaddress = defaultaddress;
    }
}
