/*
 * Gson serialises these id and quantity pairs as the items of an order request. Both are boxed
 * Integers, so an unset one stays null.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ordered item inside PostSetOrder's products: {"id": 12, "qty": 2}.
 */
public class ProductSabt {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("qty")
    @Expose
    private Integer qty;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
