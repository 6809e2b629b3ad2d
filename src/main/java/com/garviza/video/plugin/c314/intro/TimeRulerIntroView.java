package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * The first-use hint that explains the time ruler: a dimmed layer with a note placed just below
 * the target's screen position.
 */
public class TimeRulerIntroView extends FrameLayout {

    private final TextView hint;
    private int targetX;
    private int targetY;

    public TimeRulerIntroView(Context context) {
        this(context, null);
    }

    public TimeRulerIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.c314_intro_time_ruler);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The target's position on screen, in pixels. */
    public void setTargetLocation(int x, int y) {
        targetX = x;
        targetY = y;
    }

    /** Moves the note under the target, measured from this view's own screen position. */
    public void refresh() {
        int[] own = new int[2];
        getLocationOnScreen(own);
        LayoutParams params = (LayoutParams) hint.getLayoutParams();
        params.leftMargin = Math.max(0, targetX - own[0]);
        params.topMargin = Math.max(0, targetY - own[1]);
        hint.setLayoutParams(params);
    }
}
