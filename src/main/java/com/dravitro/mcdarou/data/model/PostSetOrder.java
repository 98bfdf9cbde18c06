/*
 * Request body for ApiSetOrder.setOrd: a list of ProductSabt items plus order options, each value
 * sent under the JSON key named in its @SerializedName.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSetOrder {


    @SerializedName("products")
    @Expose
    private List<ProductSabt> products = null;
    @SerializedName("paymentmethod")
    @Expose
    private String paymentmethod;
    @SerializedName("send_method")
    @Expose
    private String send_method;
    /**
     * senddate is sent as whatever string is set; no date format is checked here.
     */
    @SerializedName("senddate")
    @Expose
    private String senddate;
    /**
     * coupondiscount is a String, not a number, so any numeric value must be turned into text
     * before setting it.
     */
    @SerializedName("coupondiscount")
    @Expose
    private String coupondiscount;
    @SerializedName("addressid")
    @Expose
    private String addressid;


    public List<ProductSabt> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSabt> products) {
        this.products = products;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public String getSend_method() {
        return send_method;
    }

    public void setSend_method(String send_method) {
        this.send_method = send_method;
    }

    public String getSenddate() {
        return senddate;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public String getCoupondiscount() {
        return coupondiscount;
    }

    public void setCoupondiscount(String coupondiscount) {
        this.coupondiscount = coupondiscount;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }



}
