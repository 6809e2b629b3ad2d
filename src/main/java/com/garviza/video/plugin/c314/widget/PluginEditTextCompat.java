package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The plug-in's text field, declared in layouts by this name.
 */
public class PluginEditTextCompat extends EditText {

    public PluginEditTextCompat(Context context) {
        super(context);
    }

    public PluginEditTextCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
