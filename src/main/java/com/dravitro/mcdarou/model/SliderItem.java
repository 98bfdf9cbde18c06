package com.dravitro.mcdarou.model;

/**
 * One page of an image slider: the image URL and a description, both set through setters.
 */
public class SliderItem {

    private String description;
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
