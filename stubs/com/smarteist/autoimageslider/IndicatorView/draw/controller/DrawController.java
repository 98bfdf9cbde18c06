// Stand-in for com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController (an
// image slider library that no registry serves): only its click listener type, which the app uses.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {

        void onIndicatorClicked(int position);
    }
}
