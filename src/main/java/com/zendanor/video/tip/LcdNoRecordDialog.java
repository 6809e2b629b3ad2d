/*
 * Shows a title, a text and a single action button on the confirm layout, with Cancel hidden. The
 * action button dismisses until setActionClickListener replaces that handler. The text setters
 * take CharSequence, so text formatted at run time can be passed directly.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Tells that there is nothing to play: a title, a text and one action button.
 */
public class LcdNoRecordDialog extends Dialog {

    public interface ActionClickListener {
        void onClick(LcdNoRecordDialog dialog, View view);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final TextView actionButton;

    public LcdNoRecordDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        titleText = findViewById(R.id.confirm_dialog_title);
        titleText.setVisibility(View.VISIBLE);
        contentText = findViewById(R.id.confirm_dialog_message);
        contentText.setVisibility(View.VISIBLE);
        // GONE, so the action button stands alone and the unused Cancel takes no space.
        findViewById(R.id.confirm_dialog_cancel).setVisibility(View.GONE);
        actionButton = findViewById(R.id.confirm_dialog_ok);
        // Default handler, replaced by setActionClickListener.
        actionButton.setOnClickListener(v -> dismiss());
    }

    public static LcdNoRecordDialog newInstance(Context context) {
        return new LcdNoRecordDialog(context);
    }

    public LcdNoRecordDialog setTitleText(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    public LcdNoRecordDialog setContentText(CharSequence text) {
        contentText.setText(text);
        return this;
    }

    public LcdNoRecordDialog setActionText(int resId) {
        actionButton.setText(resId);
        return this;
    }

    public LcdNoRecordDialog setActionClickListener(ActionClickListener listener) {
        // Overrides the dismiss default: the listener must close the dialog itself and must not be
        // null.
        actionButton.setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }
}
