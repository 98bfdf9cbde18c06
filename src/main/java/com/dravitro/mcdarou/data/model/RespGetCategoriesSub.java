/*
 * Gson fills this from the child-category response. The list is reached through
 * getData().getChildren(), and each Child gives the id and name of one subcategory. JSON keys with
 * no field here are ignored when parsing.
 */
package com.dravitro.mcdarou.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of categories-child/{id}: the category in data, its child categories in
 * data.children.
 */
public class RespGetCategoriesSub {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Stays null when the response has no children key, so callers get null rather than an
         * empty list.
         */
        @SerializedName("children")
        @Expose
        private List<Child> children = null;

        public List<Child> getChildren() {
            return children;
        }

        public void setChildren(List<Child> children) {
            this.children = children;
        }

        /**
         * Only the id and name are kept for each child.
         */
        public static class Child {

            @SerializedName("id")
            @Expose
            private Integer id;
            @SerializedName("name")
            @Expose
            private String name;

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
        }
    }
}
