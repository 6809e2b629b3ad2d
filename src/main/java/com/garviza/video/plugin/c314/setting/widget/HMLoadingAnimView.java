package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The small spinning loader that a setting row shows while its value is being read or written.
 */
public class HMLoadingAnimView extends ProgressBar {

    public HMLoadingAnimView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public HMLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
