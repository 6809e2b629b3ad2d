package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * The first-use hint that points at the cloud/SD switch: a dimmed layer with a note placed just
 * below the target's screen position.
 */
public class CloudSDIntroView extends FrameLayout {

    private final TextView hint;
    private int targetX;
    private int targetY;

    public CloudSDIntroView(Context context) {
        this(context, null);
    }

    public CloudSDIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, R.string.c314_intro_cloud_sd);
    }

    /** A hint of the same kind, with its own note (the time ruler's). */
    protected CloudSDIntroView(Context context, AttributeSet attrs, int note) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setText(note);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The target's position on screen, in pixels. */
    public void setTargetPosition(int x, int y) {
        targetX = x;
        targetY = y;
    }

    /** Moves the note under the target, measured from this view's own screen position. */
    public void refreshLayout() {
        int[] own = new int[2];
        getLocationOnScreen(own);
        LayoutParams params = (LayoutParams) hint.getLayoutParams();
        params.leftMargin = Math.max(0, targetX - own[0]);
        params.topMargin = Math.max(0, targetY - own[1]);
        hint.setLayoutParams(params);
    }
}
