package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filter part of the category-products response: the brands, and the country values in
 * countries.attributesValue. The adapters read an item's id and title as public fields.
 */
public class RespGetFilters {

    @SerializedName("brands")
    @Expose
    private List<Item> brands = null;
    @SerializedName("countries")
    @Expose
    private Countries countries;

    public List<Item> getBrands() {
        return brands;
    }

    public void setBrands(List<Item> brands) {
        this.brands = brands;
    }

    public Countries getCountries() {
        return countries;
    }

    public void setCountries(Countries countries) {
        this.countries = countries;
    }

    public static class Countries {

        @SerializedName("attributesValue")
        @Expose
        private List<Item> attributesValue = null;

        public List<Item> getAttributesValue() {
            return attributesValue;
        }

        public void setAttributesValue(List<Item> attributesValue) {
            this.attributesValue = attributesValue;
        }
    }

    /**
     * A brand or a country value. The id is what the filter query sends.
     */
    public static class Item {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("title")
        @Expose
        public String title;
    }
}
