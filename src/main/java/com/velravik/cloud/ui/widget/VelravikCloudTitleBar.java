/*
 * Builds its two children in code rather than from a layout: a back text view and a title text
 * view side by side, centred vertically. Clicks on the back view are forwarded to the one
 * registered OnTitleViewClickListener.
 */
package com.velravik.cloud.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the cloud pages: a back button and the title.
 */
public class VelravikCloudTitleBar extends LinearLayout {

    public interface OnTitleViewClickListener {
        void onBackClick();
    }

    private final TextView backView;
    private final TextView titleView;
    private OnTitleViewClickListener listener;

    public VelravikCloudTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = new TextView(context);
        backView.setText("<");
        // Padding values are in pixels; they widen the back view's touch area beyond its single
        // character.
        backView.setPadding(32, 16, 32, 16);
        backView.setOnClickListener(v -> {
            // With no listener set, the click is ignored; setting a listener again replaces the
            // previous one.
            if (listener != null) {
                listener.onBackClick();
            }
        });
        titleView = new TextView(context);
        addView(backView);
        addView(titleView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnTitleViewClickListener(OnTitleViewClickListener listener) {
        this.listener = listener;
    }
}
