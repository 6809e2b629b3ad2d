package com.garviza.video.plugin.c314.psp;

import android.content.Context;

import com.garviza.video.plugin.R;

/**
 * Explains the gesture call: which hand gesture in front of the camera starts a call.
 */
public class GestureHelpDialog extends PspDialog {

    public GestureHelpDialog(Context context) {
        super(context);
        messageView.setText(R.string.gesture_call_help);
    }

    public static GestureHelpDialog create(Context context) {
        return new GestureHelpDialog(context);
    }
}
