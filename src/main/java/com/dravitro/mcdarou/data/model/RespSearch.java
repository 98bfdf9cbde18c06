/*
 * Response of ApisGetSearch.getSearch, holding a status code, matched products as RespGetProduct
 * and matched categories as RespGetMain.Category.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RespSearch {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("searchProducts")
    @Expose
    private ArrayList<RespGetProduct> searchProducts = null;
    @SerializedName("searchcategories")
    @Expose
    private List<RespGetMain.Category> searchcategories = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<RespGetProduct> getSearchProducts() {
        return searchProducts;
    }

    public void setSearchProducts(ArrayList<RespGetProduct> searchProducts) {
        this.searchProducts = searchProducts;
    }

    public List<RespGetMain.Category> getSearchcategories() {
        return searchcategories;
    }

    /**
     * Takes ArrayList though the getter returns List, so a caller holding another List type must
     * copy it first.
     */
    public void setSearchcategories(ArrayList<RespGetMain.Category> searchcategories) {
        this.searchcategories = searchcategories;
    }
}
