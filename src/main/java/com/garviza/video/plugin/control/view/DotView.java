/*
 * Keeps one ImageView per page and swaps its drawable to mark the current page. total and
 * currentIndex return whatever setNum and setSelected last set.
 */
package com.garviza.video.plugin.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garviza.video.plugin.R;

/**
 * Row of page dots under the function pager: setNum makes one dot a page, setSelected marks the
 * current page's dot.
 */
public class DotView extends LinearLayout implements PageIndicator {
    private int total;
    private int currentIndex;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setNum(int num) {
        removeAllViews();
        total = num;
        // Applies 4 dp on each side, so neighbouring dots sit 8 dp apart; at density 2.0 the
        // margin is 8 px and the gap is 16 px.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < num; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Each rebuild starts on the first page; with num 0 there are no dots, but currentIndex is
        // still 0.
        setSelected(0);
    }

    @Override
    public void setSelected(int index) {
        currentIndex = index;
        // An index outside 0 to total-1 marks no dot, but it is still stored and returned by
        // getCurrentIndex.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? R.drawable.dot_choose : R.drawable.dot_not_choose);
        }
    }
}
