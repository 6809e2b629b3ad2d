/*
 * Uses the shared confirm layout with the title always shown. The subtitle keeps the layout's
 * default visibility until setSubtitleVisible is called. Setters return the dialog for chaining.
 * OK and Cancel both route to onClick, which reports the button to the listener or, with none set,
 * dismisses.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A question with a title, an optional subtitle and OK/Cancel buttons. Button clicks go to the
 * listener, which decides whether to dismiss.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    public enum ButtonKind {OK, CANCEL}

    public interface ButtonClickListener {
        void onButtonClick(CommonDialog dialog, View view, ButtonKind button);
    }

    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView okButton;
    private final TextView cancelButton;
    private ButtonClickListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        titleText = findViewById(R.id.confirm_dialog_title);
        // Only the title is forced visible; setTitleText later changes its text, not its
        // visibility.
        titleText.setVisibility(View.VISIBLE);
        subtitleText = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.confirm_dialog_ok);
        cancelButton = findViewById(R.id.confirm_dialog_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public static CommonDialog newInstance(Context context) {
        return new CommonDialog(context);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Identity check: okButton maps to OK, and any other view, which can only be
            // cancelButton, maps to CANCEL.
            listener.onButtonClick(this, v, v == okButton ? ButtonKind.OK : ButtonKind.CANCEL);
        } else {
            dismiss();
        }
    }

    public CommonDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    /**
     * Sets text only; call setSubtitleVisible(true) too if the layout hides the message view.
     */
    public CommonDialog setSubtitleText(String text) {
        subtitleText.setText(text);
        return this;
    }

    public CommonDialog setSubtitleVisible(boolean visible) {
        subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * With Cancel GONE, OK is the only button left to press.
     */
    public CommonDialog setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setOkText(int resId) {
        okButton.setText(resId);
        return this;
    }

    public CommonDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }
}
