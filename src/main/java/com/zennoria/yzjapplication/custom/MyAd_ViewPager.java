/*
 * Extends ViewPager only to report touches. dispatchTouchEvent sees every event before the pager
 * does, so the listener hears of a touch even when a child view handles it. The listener is
 * optional.
 */
package com.zennoria.yzjapplication.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that tells its listener when a touch starts and when it ends.
 */
public class MyAd_ViewPager extends ViewPager {
    private OnViewPagerTouchListener listener;

    public interface OnViewPagerTouchListener {
        void onPagerTouch(boolean isTouch);
    }

    public MyAd_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewPagerTouchListener(OnViewPagerTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked drops the pointer index, so extra fingers arrive as ACTION_POINTER_DOWN
        // and do not count as a new touch.
        int action = ev.getActionMasked();
        if (listener != null && action == MotionEvent.ACTION_DOWN) {
            listener.onPagerTouch(true);
        } else if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // CANCEL also counts as an end, so a gesture taken over by a parent still reports
            // false.
            listener.onPagerTouch(false);
        }
        // The event is always passed on unchanged, so paging works as in a plain ViewPager.
        return super.dispatchTouchEvent(ev);
    }
}
