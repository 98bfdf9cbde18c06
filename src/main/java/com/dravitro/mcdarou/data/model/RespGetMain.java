/*
 * Gson reads the home-screen response into two lists. Categories are each an id, a name and a
 * picture URL; sliders each wrap a Photo whose path is the image URL. Keys that have no field here
 * are skipped.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of main-page: the home screen's category tiles and sliders. Category is also the type
 * of RespSearch's categories.
 */
public class RespGetMain {

    /**
     * Null, not empty, when the categories key is missing from the response.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    /**
     * Each slider holds its picture as a nested object, so the URL is getPhoto().getPath(), which
     * throws if a slider comes without a photo.
     */
    @SerializedName("sliders")
    @Expose
    private List<Slider> sliders = null;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Slider> getSliders() {
        return sliders;
    }

    public void setSliders(List<Slider> sliders) {
        this.sliders = sliders;
    }

    /**
     * A category tile; pic is the picture's URL.
     */
    public static class Category {

        /**
         * A boxed Integer that stays null if the key is missing.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("pic")
        @Expose
        private String pic;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * A slider; its picture's URL is photo.path.
     */
    public static class Slider {

        /**
         * Reuses RespGetProdDetail.Photo rather than a picture type of its own.
         */
        @SerializedName("photo")
        @Expose
        private RespGetProdDetail.Photo photo;

        public RespGetProdDetail.Photo getPhoto() {
            return photo;
        }

        public void setPhoto(RespGetProdDetail.Photo photo) {
            this.photo = photo;
        }
    }
}
