/*
 * Fills the shared confirm layout, whose title and message keep the layout's default visibility
 * until a setter gives them text and shows them. Setters return the dialog so calls chain. Each
 * press on OK or Cancel goes to onClick, which hands the button kind to the listener or, with no
 * listener, dismisses.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Asks the user to turn on call enhancement in the phone's settings: a title, a message and
 * OK/Cancel buttons. Button clicks go to the listener, which decides whether to dismiss.
 */
public class CallEnhanceDialog extends Dialog implements View.OnClickListener {

    public enum ButtonKind {OK, CANCEL}

    public interface ButtonClickListener {
        void onButtonClick(CallEnhanceDialog dialog, View view, ButtonKind buttonKind);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final TextView okButton;
    private final TextView cancelButton;
    private ButtonClickListener listener;

    /**
     * Both buttons route through onClick, which tells them apart by view identity.
     */
    public CallEnhanceDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        titleText = findViewById(R.id.confirm_dialog_title);
        messageText = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.confirm_dialog_ok);
        cancelButton = findViewById(R.id.confirm_dialog_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public static CallEnhanceDialog newInstance(Context context) {
        return new CallEnhanceDialog(context);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The okButton view maps to OK and any other view to CANCEL. Only the two buttons are
            // wired here, so CANCEL means cancelButton.
            listener.onButtonClick(this, v, v == okButton ? ButtonKind.OK : ButtonKind.CANCEL);
        } else {
            dismiss();
        }
    }

    public CallEnhanceDialog setTitleResId(int resId) {
        titleText.setText(resId);
        // Giving the title text also makes it visible, so a title never set keeps the layout's
        // default visibility.
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public CallEnhanceDialog setMessage(int resId) {
        messageText.setText(resId);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    public CallEnhanceDialog setOkText(int resId) {
        okButton.setText(resId);
        return this;
    }

    /**
     * Another name for setOkText.
     */
    public CallEnhanceDialog setConfirmText(int resId) {
        return setOkText(resId);
    }

    public CallEnhanceDialog setListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Another name for setListener; a later call of either replaces the earlier listener.
     */
    public CallEnhanceDialog setOnDialogClickListener(ButtonClickListener listener) {
        return setListener(listener);
    }
}
