package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button that can carry a badge; the layouts use it for the questionnaire (NPS) entry.
 */
public class BadgeView extends AppCompatImageView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
