// Stand-in for the smarteist autoimageslider library's SliderView: shows the adapter's slides one at a
// time and moves on to the next every two seconds while it is on screen.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private static final long SCROLL_TIME_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::next;
    private SliderViewAdapter<SliderViewAdapter.ViewHolder> adapter;
    private int position;

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = (SliderViewAdapter<SliderViewAdapter.ViewHolder>) adapter;
        position = 0;
        show();
    }

    /**
     * Empty here, so no indicator is drawn, unlike the library's SliderView, which animates its
     * page indicator.
     */
    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    /**
     * Empty here, so slides change without animation, where the library applies the chosen
     * transformation.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    private void show() {
        removeAllViews();
        handler.removeCallbacks(next);
        if (adapter == null || adapter.getCount() == 0) return;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position);
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isAttachedToWindow()) handler.postDelayed(next, SCROLL_TIME_MS);
    }

    private void next() {
        position = (position + 1) % adapter.getCount();
        show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
