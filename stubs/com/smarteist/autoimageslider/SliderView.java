// Stand-in for com.smarteist.autoimageslider.SliderView (an image slider library that no registry
// serves), written from the app's callers: shows a SliderViewAdapter's pages on a ViewPager2 and,
// while auto-cycle is on, moves to the next page every scrollTimeInSec seconds, wrapping around.
// The indicator settings are kept; no indicator is drawn.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> sliderAdapter;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private int autoCycleDirection;
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations sliderTransformAnimation;
    private DrawController.ClickListener indicatorClickListener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
            if (count > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (this.sliderAdapter != null) {
            this.sliderAdapter.pages = null;
        }
        this.sliderAdapter = sliderAdapter;
        Pages pages = new Pages(sliderAdapter);
        sliderAdapter.pages = pages;
        pager.setAdapter(pages);
    }

    public int getCurrentPagePosition() {
        return pager.getCurrentItem();
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        handler.removeCallbacks(cycle);
        if (autoCycle) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    public void startAutoCycle() {
        setAutoCycle(true);
    }

    /**
     * The direction is only stored: the cycle always steps forward and wraps from the last page to
     * the first, while the library's SliderView can also cycle backwards or back and forth by this
     * setting.
     */
    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public void setIndicatorAnimation(IndicatorAnimationType indicatorAnimation) {
        this.indicatorAnimation = indicatorAnimation;
    }

    /**
     * Only stored: no page transformer is set on the pager, so pages change with the pager's
     * default slide, while the library applies the chosen transform animation to page changes.
     */
    public void setSliderTransformAnimation(SliderAnimations sliderTransformAnimation) {
        this.sliderTransformAnimation = sliderTransformAnimation;
    }

    public void setIndicatorSelectedColor(int indicatorSelectedColor) {
        this.indicatorSelectedColor = indicatorSelectedColor;
    }

    public void setIndicatorUnselectedColor(int indicatorUnselectedColor) {
        this.indicatorUnselectedColor = indicatorUnselectedColor;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener indicatorClickListener) {
        this.indicatorClickListener = indicatorClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            setAutoCycle(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view is gone: stop moving pages until it is attached again.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    /** Hands the slider adapter's pages to the ViewPager2, which needs a RecyclerView adapter. */
    private static class Pages extends RecyclerView.Adapter<Pages.Holder> {

        private final SliderViewAdapter<SliderViewAdapter.ViewHolder> slides;

        @SuppressWarnings("unchecked")
        Pages(SliderViewAdapter<?> slides) {
            this.slides = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) slides;
        }

        @Override
        public int getItemCount() {
            return slides.getCount();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            SliderViewAdapter.ViewHolder slide = slides.onCreateViewHolder(parent);
            // ViewPager2 pages must fill the pager.
            slide.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(slide);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            slides.onBindViewHolder(holder.slide, position);
        }

        static class Holder extends RecyclerView.ViewHolder {

            final SliderViewAdapter.ViewHolder slide;

            Holder(SliderViewAdapter.ViewHolder slide) {
                super(slide.itemView);
                this.slide = slide;
            }
        }
    }
}
