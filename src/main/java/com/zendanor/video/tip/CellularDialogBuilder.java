/*
 * Extends Dialog directly, and create only calls the constructor. The constructor fills the
 * confirm layout with the mobile-data tip and a continue-play label on OK. Both buttons route to
 * onClick, which reports OK for the OK view and CANCEL for any other.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Warns that the video would use mobile data and asks whether to go on. Button clicks go to the
 * confirm listener, which decides whether to dismiss.
 */
public class CellularDialogBuilder extends Dialog implements View.OnClickListener {

    public enum ButtonType {OK, CANCEL}

    public interface OnButtonClickListener {
        void onButtonClick(CellularDialogBuilder dialog, View view, ButtonType buttonType);
    }

    private final TextView okButton;
    private OnButtonClickListener listener;

    public CellularDialogBuilder(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        TextView message = findViewById(R.id.confirm_dialog_message);
        message.setText(R.string.zb_cellular_data_tip);
        message.setVisibility(View.VISIBLE);
        okButton = findViewById(R.id.confirm_dialog_ok);
        okButton.setText(R.string.zb_continue_play);
        okButton.setOnClickListener(this);
        // The cancel button is not kept in a field; onClick treats every view that is not okButton
        // as CANCEL.
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(this);
    }

    public static CellularDialogBuilder create(Context context) {
        return new CellularDialogBuilder(context);
    }

    /**
     * Replaces any earlier listener; passing null brings back dismiss-on-click.
     */
    public CellularDialogBuilder setConfirmListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onButtonClick(this, v, v == okButton ? ButtonType.OK : ButtonType.CANCEL);
        } else {
            dismiss();
        }
    }
}
