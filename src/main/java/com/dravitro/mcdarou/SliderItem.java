/*
 * Holds one image string, set once by the constructor and read through getImage.
 */
package com.dravitro.mcdarou;

public class SliderItem {

    private String image;


    public SliderItem(String imageUrl) {

        this.image = imageUrl;

    }

    public String getImage() {
        return image;
    }
}
