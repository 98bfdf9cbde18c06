package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body for the products request: the ids of the products in the cart, e.g. {"products": [3, 7]}.
 */
public class PostSabad {

    @SerializedName("products")
    @Expose
    private List<Integer> products = null;

    public List<Integer> getProducts() {
        return products;
    }

    public void setProducts(List<Integer> products) {
        this.products = products;
    }
}
