/*
 * Locks or unlocks swiping of a ViewPager through one flag that both touch hooks read.
 */
package com.zendanor.video.device.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked with setCanScroll(false); pages can still be set in code.
 */
public class ForbidScrollViewPager extends ViewPager {
    private boolean canScroll = true;

    public ForbidScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, neither hook hands the event to ViewPager, so no drag starts and the
        // unhandled touch goes back to the parent; setCurrentItem is not affected.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
