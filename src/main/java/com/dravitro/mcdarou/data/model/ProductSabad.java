package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One cart entry, kept in Mcdarou.prodAdtoSab. Two entries are equal when they hold the same
 * product id, so the cart's contains, indexOf and remove find an entry by a probe that carries only
 * the id.
 */
public class ProductSabad {

    @SerializedName("prod_id")
    @Expose
    private Integer prodId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("prod_img_url")
    @Expose
    private String prodImgUrl;

    public Integer getProdId() {
        return prodId;
    }

    public void setProdId(Integer prodId) {
        this.prodId = prodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setprodImgUrl(String prodImgUrl) {
        this.prodImgUrl = prodImgUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductSabad)) return false;
        return Objects.equals(prodId, ((ProductSabad) o).prodId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(prodId);
    }
}
