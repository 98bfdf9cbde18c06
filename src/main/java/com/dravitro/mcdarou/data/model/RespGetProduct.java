/*
 * Holds one product as Gson reads it from a product-list response: an id, a title, a whole-number
 * price, an optional discounted price and its photos. The photos use the nested Photo type of
 * RespGetProdDetail, so list and detail share one photo shape. Any key missing from the JSON
 * leaves its field null.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product card of the new, best-sell and best-price rows and of the search results. Prices are
 * whole numbers; discount_price may be absent.
 */
public class RespGetProduct {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Null when the key is absent. Check it before unboxing, since unboxing a null Integer throws
     * NullPointerException.
     */
    @SerializedName("discount_price")
    @Expose
    private Integer discountPrice;
    @SerializedName("photos")
    @Expose
    private List<RespGetProdDetail.Photo> photos = null;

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

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public List<RespGetProdDetail.Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<RespGetProdDetail.Photo> photos) {
        this.photos = photos;
    }
}
