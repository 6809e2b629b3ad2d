/*
 * Vertical stack, centred horizontally, of a default ProgressBar spinner above a white text line.
 * setProgress formats a number into that line and getProgressText reads back what is shown.
 */
package com.velravik.player.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The spinner shown while a stream starts, with the load progress in percent under it.
 */
public class LoadingView extends LinearLayout {

    private final TextView progressText;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        addView(progressText);
    }

    public void setProgress(int progress) {
        // The number and a literal percent sign are passed as two format arguments to the progress
        // string resource, so the resource decides where each appears.
        progressText.setText(getContext().getString(com.velravik.player.R.string.progress, progress, "%"));
    }

    public CharSequence getProgressText() {
        return progressText.getText();
    }
}
