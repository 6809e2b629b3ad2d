package com.garviza.video.plugin.message.widget;

import android.view.MotionEvent;
import android.view.View;

// Swallows all touches so the progress seek bar cannot be dragged by the user.
class DownMessageTouchListener implements View.OnTouchListener {
    final DownMessageDialog dialog;

    DownMessageTouchListener(DownMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, including the initial press, so no drag ever
        // starts.
        return true;
    }
}
