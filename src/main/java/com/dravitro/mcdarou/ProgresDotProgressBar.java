package com.dravitro.mcdarou;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of dots in which one dot at a time is drawn large, moving along the row, as a loading
 * indicator.
 */
public class ProgresDotProgressBar extends View {

    private static final int DOT_COUNT = 3;
    private static final int STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot = 0;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
            removeCallbacks(stepRunnable);
            postDelayed(stepRunnable, STEP_MS);
        }
    };

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public ProgresDotProgressBar(Context context) {
        this(context, null);
    }

    public ProgresDotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * Shows the dots after delayMs milliseconds, so an answer that comes sooner never shows them,
     * and keeps them moving until hide(). Until then the view is invisible but keeps its place.
     */
    public void show(int delayMs) {
        setVisibility(INVISIBLE);
        removeCallbacks(showRunnable);
        postDelayed(showRunnable, delayMs);
    }

    /**
     * Hides the dots and stops the animation, including a show still waiting for its delay.
     */
    public void hide() {
        removeCallbacks(showRunnable);
        removeCallbacks(stepRunnable);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showRunnable);
        removeCallbacks(stepRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / DOT_COUNT;
        float radius = Math.min(cellWidth, getHeight()) / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // The active dot is drawn at full size, the others at half size.
            float r = (i == activeDot) ? radius : radius / 2f;
            canvas.drawCircle(cellWidth * i + cellWidth / 2f, getHeight() / 2f, r, paint);
        }
    }
}
