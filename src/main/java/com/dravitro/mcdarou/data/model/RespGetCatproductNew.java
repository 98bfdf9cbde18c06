/*
 * Gson reads the product list of a category response into products.data. Each Datum carries an id,
 * a title, a price held as text, and its photos. Gson skips keys it has no field for, so the brand
 * and country lists in the same JSON don't appear here.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Products part of the category-products response; the products are in products.data. The same
 * response carries the filter lists that RespGetFilters reads. Here the price is text holding a
 * whole number, e.g. "125000", which the callers parse.
 */
public class RespGetCatproductNew {

    /**
     * Null when the response has no products key, and then getData() can't be reached.
     */
    @SerializedName("products")
    @Expose
    private Products products;

    public Products getProducts() {
        return products;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public static class Products {

        /**
         * Null when the products object has no data key; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public static class Datum {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("title")
            @Expose
            private String title;
            /**
             * In RespGetProdDetail.Data the price is an Integer, but here it is a String, so the
             * same product's price has a different type in the two responses.
             */
            @SerializedName("price")
            @Expose
            private String price;
            /**
             * Uses the detail response's Photo type, so each picture's URL is read with getPath().
             */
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<RespGetProdDetail.Photo> getPhotos() {
                return photos;
            }

            public void setPhotos(List<RespGetProdDetail.Photo> photos) {
                this.photos = photos;
            }
        }
    }
}
