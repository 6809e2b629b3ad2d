/*
 * Covers its area with a black layer at alpha 0x99 (153 of 255, about 60% opaque) and centres one
 * white note. Unlike the cloud/SD hint, it has no target position and no refresh step.
 */
package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * The first-use hint that explains turning the camera: a dimmed layer with a centred note.
 */
public class PtzIntroView extends FrameLayout {

    public PtzIntroView(Context context) {
        this(context, null);
    }

    public PtzIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        TextView hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.c314_intro_ptz);
        // Gravity.CENTER in the FrameLayout params keeps the note centred whatever size the view
        // has.
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
