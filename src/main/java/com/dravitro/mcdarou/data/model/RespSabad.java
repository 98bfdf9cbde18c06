package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of the products response: a cart product as the server knows it. Count and price of
 * a cart row come from the matching ProductSabad, not from here.
 */
public class RespSabad {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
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

    public List<RespGetProdDetail.Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<RespGetProdDetail.Photo> photos) {
        this.photos = photos;
    }
}
