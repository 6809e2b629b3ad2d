/*
 * Drops clicks that arrive within CLICK_INTERVAL_MS of the last accepted click and forwards the
 * rest to the wrapped ClickCallback.
 */
package com.fenravio.libijkplayer;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖动的点击事件监听
 */

public class ThrottledClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 500;
    private long lastClickTime = 0;
    private ClickCallback listener = null;

    public ThrottledClickListener(ClickCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        long current = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict and measured from the last accepted click. With an accepted
        // click at 1000 ms, a click at 1400 or 1500 is dropped and one at 1600 passes; dropped
        // clicks do not move the window.
        if (current - lastClickTime > ThrottledClickListener.CLICK_INTERVAL_MS) {
            lastClickTime = current;
            // A null callback still updates lastClickTime, so throttling applies even when nothing
            // is forwarded.
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public interface ClickCallback {

        void onClick(View view);
    }

}
