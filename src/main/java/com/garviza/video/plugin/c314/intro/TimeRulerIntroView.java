package com.garviza.video.plugin.c314.intro;

import android.content.Context;
import android.util.AttributeSet;

import com.garviza.video.plugin.R;

/**
 * The first-use hint that explains the time ruler: the cloud/SD hint's dimmed layer with its own
 * note, placed just below the target's screen position.
 */
public class TimeRulerIntroView extends CloudSDIntroView {

    public TimeRulerIntroView(Context context) {
        this(context, null);
    }

    public TimeRulerIntroView(Context context, AttributeSet attrs) {
        super(context, attrs, R.string.c314_intro_time_ruler);
    }

    /** The target's position on screen, in pixels. */
    public void setTargetLocation(int x, int y) {
        setTargetPosition(x, y);
    }

    /** Moves the note under the target. */
    public void refresh() {
        refreshLayout();
    }
}
