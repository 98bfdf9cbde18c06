/*
 * Gson reads one product's detail response: the product itself in Data, and its related products
 * beside it at the top level. Data holds the plain fields plus five lists, for photos, attribute
 * values and the colour, volume and size packages, each with its own nested type. Photo is shared
 * with the other response models, and Relatedproduct reuses RespGetProduct's fields. The volume
 * and size types also carry a selection flag that the adapters write back into these same objects,
 * so the parsed response also holds the screen's current choice.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of product/{id}: the product in data, with its photos, attribute values and colour,
 * volume and size packages, and the related products beside it. Every list must be present (empty
 * when there is nothing), because the detail screen reads each one.
 */
public class RespGetProdDetail {

    /**
     * Null when the data key is missing, and then no product field can be reached.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Sits at the top level next to data, not inside it, so it is read with getRelatedproducts()
     * on the response itself.
     */
    @SerializedName("relatedproducts")
    @Expose
    private List<Relatedproduct> relatedproducts = null;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<Relatedproduct> getRelatedproducts() {
        return relatedproducts;
    }

    public void setRelatedproducts(List<Relatedproduct> relatedproducts) {
        this.relatedproducts = relatedproducts;
    }

    /**
     * Parsed from the data object. Each list field stays null when its key is missing and becomes
     * an empty list for an empty array.
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * An Integer here, but text in the category product list, so a price from one response
         * must be parsed before it can be compared with the other.
         */
        @SerializedName("price")
        @Expose
        private Integer price;
        /**
         * HTML text.
         */
        @SerializedName("shortdescription")
        @Expose
        private String shortdescription;
        /**
         * Each Photo's path is an image URL, kept in the order the JSON gives them.
         */
        @SerializedName("photos")
        @Expose
        private List<Photo> photos = null;
        @SerializedName("attribute_values")
        @Expose
        private List<AttributeValue> attributeValues = null;
        /**
         * Each colour choice carries its own Integer price beside the product's price.
         */
        @SerializedName("colorpackages")
        @Expose
        private List<Colorpackages> colorpackages = null;
        /**
         * Volume choices, each with a label, a price and the selection flag.
         */
        @SerializedName("volumepackages")
        @Expose
        private List<Volumepackages> volumepackages = null;
        /**
         * The JSON key must stay spelled exactly as it is here, because Gson matches key names
         * character for character.
         */
        @SerializedName("sizepackeage")
        @Expose
        private List<Sizepackeage> sizepackeage = null;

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

        public String getShortdescription() {
            return shortdescription;
        }

        public void setShortdescription(String shortdescription) {
            this.shortdescription = shortdescription;
        }

        public List<Photo> getPhotos() {
            return photos;
        }

        public void setPhotos(List<Photo> photos) {
            this.photos = photos;
        }

        public List<AttributeValue> getAttributeValues() {
            return attributeValues;
        }

        public void setAttributeValues(List<AttributeValue> attributeValues) {
            this.attributeValues = attributeValues;
        }

        public List<Colorpackages> getColorpackages() {
            return colorpackages;
        }

        public void setColorpackages(List<Colorpackages> colorpackages) {
            this.colorpackages = colorpackages;
        }

        public List<Volumepackages> getVolumepackages() {
            return volumepackages;
        }

        public void setVolumepackages(List<Volumepackages> volumepackages) {
            this.volumepackages = volumepackages;
        }

        public List<Sizepackeage> getSizepackeage() {
            return sizepackeage;
        }

        public void setSizepackeage(List<Sizepackeage> sizepackeage) {
            this.sizepackeage = sizepackeage;
        }

        /**
         * A colour choice; code is a colour such as "#FF0000".
         */
        public static class Colorpackages {

            /**
             * Kept as text exactly as the server sends it; this class does no parsing.
             */
            @SerializedName("code")
            @Expose
            private String code;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * An Integer, so a colour with no price key gives null rather than zero.
             */
            @SerializedName("price")
            @Expose
            private Integer price;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }
        }

        /**
         * A volume choice; size is its label. defaultvolum is set by VolumRvAdapter: "1" for the
         * chosen row, "0" for the others.
         */
        public static class Volumepackages {

            @SerializedName("size")
            @Expose
            private String size;
            @SerializedName("price")
            @Expose
            private Integer price;
            /**
             * A string flag, so it is tested with "1".equals(...), not as a number. It is null
             * until an adapter or the server sets it.
             */
            @SerializedName("defaultvolum")
            @Expose
            private String defaultvolum;

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public String getDefaultvolum() {
                return defaultvolum;
            }

            public void setDefaultvolum(String defaultvolum) {
                this.defaultvolum = defaultvolum;
            }
        }

        /**
         * A size choice. defaultsize is set by SizeRvAdapter: "1" for the chosen row, "0" for the
         * others.
         */
        public static class Sizepackeage {

            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("price")
            @Expose
            private Integer price;
            /**
             * Held in the parsed object itself, so the selection lasts only as long as this
             * response object is kept.
             */
            @SerializedName("defaultsize")
            @Expose
            private String defaultsize;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public String getDefaultsize() {
                return defaultsize;
            }

            public void setDefaultsize(String defaultsize) {
                this.defaultsize = defaultsize;
            }
        }
    }

    /**
     * A picture; path is its URL. The other models' photos use this type too.
     */
    public static class Photo {

        /**
         * A picture's only field; the models that list photos read their URLs through getPath().
         */
        @SerializedName("path")
        @Expose
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * An attribute value (title) with the group it belongs to.
     */
    public static class AttributeValue {

        /**
         * The value itself; the name of the group it belongs to is in attributeGroup.
         */
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * The group is a nested object, so its name is getAttributeGroup().getTitle(), which
         * throws if a value comes without a group.
         */
        @SerializedName("attribute_group")
        @Expose
        private AttributeGroup attributeGroup;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public AttributeGroup getAttributeGroup() {
            return attributeGroup;
        }

        public void setAttributeGroup(AttributeGroup attributeGroup) {
            this.attributeGroup = attributeGroup;
        }

        /**
         * Only the group's title is read; Gson skips the group object's other keys.
         */
        public static class AttributeGroup {

            @SerializedName("title")
            @Expose
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * A related product, with the same keys as a product card.
     */
    public static class Relatedproduct extends RespGetProduct {
    }
}
