/*
 * Shows a title and a text on the confirm layout, both made visible in the constructor. Positive
 * and negative buttons dismiss by default. Setting a click listener on a button replaces that
 * default, so the dialog stays open unless the listener closes it. The negative button has no text
 * setter.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Information with a title, a text and a positive and a negative button, each with its own click
 * listener.
 */
public class LandInfoDialog extends Dialog {

    public interface ClickListener {
        void onClick(LandInfoDialog dialog, View view);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public LandInfoDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        titleText = findViewById(R.id.confirm_dialog_title);
        titleText.setVisibility(View.VISIBLE);
        contentText = findViewById(R.id.confirm_dialog_message);
        contentText.setVisibility(View.VISIBLE);
        positiveButton = findViewById(R.id.confirm_dialog_ok);
        negativeButton = findViewById(R.id.confirm_dialog_cancel);
        // Default handlers, each replaced by the matching set...ClickListener call.
        positiveButton.setOnClickListener(v -> dismiss());
        negativeButton.setOnClickListener(v -> dismiss());
    }

    public static LandInfoDialog newInstance(Context context) {
        return new LandInfoDialog(context);
    }

    public LandInfoDialog setTitleText(int resId) {
        titleText.setText(resId);
        return this;
    }

    public LandInfoDialog setContentText(int resId) {
        contentText.setText(resId);
        return this;
    }

    public LandInfoDialog setPositiveText(int resId) {
        positiveButton.setText(resId);
        return this;
    }

    public LandInfoDialog setPositiveClickListener(ClickListener listener) {
        // Replaces the constructor's dismiss handler. The listener runs on each press and must not
        // be null, since the lambda calls it without a check.
        positiveButton.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public LandInfoDialog setNegativeClickListener(ClickListener listener) {
        // Same rule as the positive button: once this is called, the dismiss default is gone and
        // the listener must close the dialog itself.
        negativeButton.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }
}
