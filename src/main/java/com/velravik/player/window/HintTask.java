/*
 * Runnable base for tasks that put a centred white line of text over the player. showHint hides
 * the loading view, makes the single hint view stored on the attacher visible and returns it. Each
 * subclass's run then sets the text.
 */
package com.velravik.player.window;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a line of text in the middle of the player instead of the loading view.
 */
abstract class HintTask implements Runnable {

    final Attacher attacher;

    HintTask(Attacher attacher) {
        this.attacher = attacher;
    }

    TextView showHint() {
        attacher.hideLoading();
        // The hint view is built and added only on first use and then kept in attacher.hintView,
        // so later hints reuse one view instead of stacking new ones.
        if (attacher.hintView == null) {
            attacher.hintView = new TextView(attacher.getContext());
            attacher.hintView.setTextColor(Color.WHITE);
            attacher.hintView.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            attacher.addView(attacher.hintView, params);
        }
        attacher.hintView.setVisibility(View.VISIBLE);
        return attacher.hintView;
    }
}
