package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of add-order-new: a message shown as a toast and the new order's id, which the payment
 * page is opened with.
 */
public class RespSetOrder {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("orderid")
    @Expose
    private Integer orderid;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }
}
