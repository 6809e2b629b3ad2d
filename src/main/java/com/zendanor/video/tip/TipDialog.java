/*
 * Uses its own tip layout with OK, Cancel and a close view, all routed to onClick. onClick
 * notifies up to two listeners in turn. The OnButtonClickListener gets the button type. The
 * DefaultDialoListener gets onConfirm for OK and onCancel for Cancel or close. Many setters are
 * other names for one action, and the nested Builder configures a single TipDialog made up front,
 * then shows it.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A tip in a dialog: an optional title, a message, OK and Cancel buttons and an optional close
 * button. A button dismisses the dialog, then tells the listener which one was pressed.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    /**
     * CLOSE is reported for the close view and for any view that is neither OK nor Cancel.
     */
    public enum ButtonType {OK, CANCEL, CLOSE}

    public interface OnButtonClickListener {
        void onButtonClick(TipDialog dialog, View view, ButtonType buttonType);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final TextView okButton;
    private final TextView cancelButton;
    /**
     * Held as a plain View, so the layout may use any clickable widget for it.
     */
    private final View closeButton;
    private OnButtonClickListener listener;
    /**
     * Independent of listener; both may be set and both are called.
     */
    private DefaultDialoListener dialogListener;

    public TipDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.tip_dialog_layout);
        titleText = findViewById(R.id.tip_dialog_title);
        messageText = findViewById(R.id.tip_dialog_message);
        okButton = findViewById(R.id.tip_dialog_ok);
        cancelButton = findViewById(R.id.tip_dialog_cancel);
        closeButton = findViewById(R.id.tip_dialog_close);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public void onClick(View v) {
        // By identity: okButton gives OK, cancelButton gives CANCEL, anything else (the close
        // view) gives CLOSE.
        ButtonType type = v == okButton ? ButtonType.OK : v == cancelButton ? ButtonType.CANCEL : ButtonType.CLOSE;
        // Dismissed before any listener runs, so listeners find the dialog already closed and may
        // open another.
        dismiss();
        if (listener != null) {
            listener.onButtonClick(this, v, type);
        }
        // The button listener has already run by now. CLOSE counts as cancel here, so tapping
        // close calls onCancel.
        if (dialogListener != null) {
            if (type == ButtonType.OK) {
                dialogListener.onConfirm();
            } else {
                dialogListener.onCancel();
            }
        }
    }

    public TipDialog setTitleText(int resId) {
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Unlike setTitleText, this leaves visibility alone; the message view keeps the layout's
     * default.
     */
    public TipDialog setMessage(int resId) {
        messageText.setText(resId);
        return this;
    }

    public TipDialog setMessage(CharSequence text) {
        messageText.setText(text);
        return this;
    }

    /**
     * message, setContent and setContentText all forward to setMessage(int).
     */
    public TipDialog message(int resId) {
        return setMessage(resId);
    }

    public TipDialog setContent(int resId) {
        return setMessage(resId);
    }

    public TipDialog setContentText(int resId) {
        return setMessage(resId);
    }

    /**
     * Hides with GONE, so a hidden title takes no space; setTitleText shows it again.
     */
    public TipDialog showTitle(boolean show) {
        titleText.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public TipDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * The close view keeps the layout's default visibility until this is called.
     */
    public TipDialog setShowCloseButton(boolean show) {
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public TipDialog setOkText(int resId) {
        okButton.setText(resId);
        return this;
    }

    public TipDialog setCancelText(int resId) {
        cancelButton.setText(resId);
        return this;
    }

    /**
     * Same as setBackCancelable: both call Dialog.setCancelable, which controls whether the back
     * key cancels.
     */
    public TipDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public TipDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public TipDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public TipDialog buttonListener(OnButtonClickListener listener) {
        return setListener(listener);
    }

    /**
     * Sets the same field as setListener and buttonListener; the last call of the three wins.
     */
    public TipDialog setConfirmListener(OnButtonClickListener listener) {
        return setListener(listener);
    }

    /**
     * Setting this leaves the OnButtonClickListener untouched, and the reverse also holds.
     */
    public TipDialog setDialogListener(DefaultDialoListener listener) {
        this.dialogListener = listener;
        return this;
    }

    /**
     * Builds a TipDialog step by step, like AlertDialog.Builder.
     */
    public static class Builder {
        /**
         * The dialog exists from construction, so each setter acts on it at once and show returns
         * this same instance.
         */
        private final TipDialog dialog;

        /**
         * Package-private; callers outside the package go through TipDialog.builder(context).
         */
        Builder(Context context) {
            dialog = new TipDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /**
         * Positive and negative here map onto the OK and Cancel labels.
         */
        public Builder setPositiveButton(int resId) {
            dialog.setOkText(resId);
            return this;
        }

        public Builder setNegativeButton(int resId) {
            dialog.setCancelText(resId);
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            dialog.setListener(listener);
            return this;
        }

        /**
         * Shows and returns the one dialog; calling show again shows the same instance.
         */
        public TipDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
