/*
 * Builds a two-button dialog in code and forwards the button taps to a single Callback. The
 * setters fill in the title, the message and the confirm text, and each returns the dialog so the
 * calls can be chained. The click handlers read the callback field only when they fire, so
 * setCallback works at any point before a tap. Neither handler dismisses the dialog, so whatever
 * the callback does decides whether it closes.
 */
package com.garviza.video.plugin.c314.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A dialog that asks for something the app needs (a permission, an update): a title, a message
 * and a cancel and a confirm button, reported to the Callback.
 */
public class PermissionDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmView;
    private Callback callback;

    public PermissionDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        titleView = new TextView(context);
        messageView = new TextView(context);
        TextView cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        confirmView = new TextView(context);
        confirmView.setText(android.R.string.ok);
        // These are app resource ids, so code holding the dialog's views can find the two buttons
        // with findViewById.
        cancelView.setId(R.id.velravik_info_dialog_cancel_btn);
        confirmView.setId(R.id.velravik_info_dialog_ok_btn);
        LinearLayout buttons = new LinearLayout(context);
        // Zero width with weight 1 splits the row equally between the two buttons, and each button
        // is 120 px high.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, 120, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, 120, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        cancelView.setOnClickListener(v -> {
            if (callback != null) {
                callback.cancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
    }

    public PermissionDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public PermissionDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public PermissionDialog setConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    /**
     * Unlike setConfirmText, this also recolors the confirm button. Both methods write the same
     * view, so the text from whichever is called later wins.
     */
    public PermissionDialog setOkButton(String text, int color) {
        confirmView.setText(text);
        confirmView.setTextColor(color);
        return this;
    }

    public PermissionDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void onConfirm();

        void cancel();
    }
}
