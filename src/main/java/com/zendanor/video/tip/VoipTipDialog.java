/*
 * Builds a confirm dialog from a shared layout and adds a "don't remind me again" checkbox into it
 * at run time, directly after the message text. Both buttons are wired to onClick. With a listener
 * set, onClick hands the click on as OK or CANCEL and leaves the dialog open. With no listener,
 * any click just dismisses the dialog.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A tip with a "don't remind me again" box and OK/Cancel buttons. Button clicks
 * go to the listener, which reads the box and decides whether to dismiss.
 */
public class VoipTipDialog extends Dialog implements View.OnClickListener {

    public enum ButtonType {OK, CANCEL}

    public interface OnButtonClickListener {
        void onButtonClick(VoipTipDialog dialog, View view, ButtonType buttonType);
    }

    private final TextView okButton;
    private final CheckBox noRemindBox;
    private OnButtonClickListener listener;

    public VoipTipDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        TextView messageText = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.confirm_dialog_ok);
        okButton.setOnClickListener(this);
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(this);
        // The box is created in code, not taken from the layout. It is inserted into the message's
        // own parent at the index right after the message, so it sits next to the text among that
        // parent's children.
        noRemindBox = new CheckBox(context);
        noRemindBox.setText(R.string.voip_tip_no_remind);
        ViewGroup parent = (ViewGroup) messageText.getParent();
        parent.addView(noRemindBox, parent.indexOfChild(messageText) + 1);
    }

    /**
     * Returns this so the call can be chained, as in new
     * VoipTipDialog(context).setListener(l).show().
     */
    public VoipTipDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isChecked() {
        return noRemindBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // Any view other than okButton is reported as CANCEL. Without a listener, both buttons
        // only close the dialog, and the box state is never read.
        if (listener != null) {
            listener.onButtonClick(this, v, v == okButton ? ButtonType.OK : ButtonType.CANCEL);
        } else {
            dismiss();
        }
    }
}
