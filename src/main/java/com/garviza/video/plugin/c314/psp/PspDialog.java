/*
 * Builds a vertical message dialog in code: a message line, an OK button and a cancel button. The
 * dialog never dismisses itself; a click only reaches the listener, which must call dismiss. The
 * setters return the dialog so calls can be chained.
 */
package com.garviza.video.plugin.c314.psp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.psp.SetPspDialog;

/**
 * A message dialog with an OK and a cancel button; each button is reported to the listener,
 * which decides whether to dismiss.
 */
public class PspDialog extends Dialog implements View.OnClickListener {

    /**
     * Gets the dialog, the clicked view and which of the two buttons it was.
     */
    public interface Listener {
        void onDialogAction(PspDialog instance, View v, SetPspDialog.DialogButton dialogButton);
    }

    protected final TextView messageView;
    private final TextView okButton;
    private final TextView cancelButton;
    private Listener listener;

    public PspDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding values are pixels, so the spacing does not scale with screen density.
        content.setPadding(48, 48, 48, 24);
        messageView = new TextView(context);
        okButton = new TextView(context);
        okButton.setText(android.R.string.ok);
        okButton.setPadding(0, 32, 0, 16);
        cancelButton = new TextView(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setPadding(0, 16, 0, 16);
        content.addView(messageView);
        content.addView(okButton);
        content.addView(cancelButton);
        setContentView(content);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Hiding uses GONE, so the cancel row takes no space and OK is left as the last row.
     */
    public PspDialog setShowCancel(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public PspDialog setOkText(int stringResId) {
        okButton.setText(stringResId);
        return this;
    }

    public PspDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons do nothing and the dialog stays open.
        if (listener != null) {
            // Only the two buttons have this click listener, so any view that is not okButton is
            // the cancel button.
            listener.onDialogAction(this, v, v == okButton ? SetPspDialog.DialogButton.OK : SetPspDialog.DialogButton.CANCEL);
        }
    }
}
