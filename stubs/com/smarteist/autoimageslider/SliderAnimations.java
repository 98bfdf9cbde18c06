// Stand-in for com.smarteist.autoimageslider.SliderAnimations (an image slider library that no
// registry serves): the page transform names the app passes to SliderView.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
