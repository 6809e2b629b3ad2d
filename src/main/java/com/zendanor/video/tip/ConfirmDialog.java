/*
 * A confirm dialog on the shared confirm layout, whose picture, title and message appear only once
 * set. The one-argument constructor and create show no picture. setTitleRes, setDetailText and
 * setMessageText are other names for setTitleText and setMessage(int). OK reports OK to the
 * listener and Cancel reports CANCEL; with no listener, either press dismisses.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A question to confirm: an optional picture, a title, a detail text and OK/Cancel buttons.
 * Button clicks go to the listener, which decides whether to dismiss.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public enum ButtonType {OK, CANCEL}

    public interface OnButtonClickListener {
        void onButtonClick(ConfirmDialog dialog, View view, ButtonType buttonType);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final TextView okButton;
    private final TextView cancelButton;
    private OnButtonClickListener listener;

    public ConfirmDialog(Context context) {
        // Passes image id 0, which leaves the picture view in the layout's default state.
        this(context, 0);
    }

    /**
     * imageResId 0 shows no picture.
     */
    public ConfirmDialog(Context context, int imageResId) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.confirm_dialog_layout);
        ImageView image = findViewById(R.id.confirm_dialog_image);
        // 0 is never a valid Android resource id, so it marks "no picture"; the view is made
        // visible only when a picture is set.
        if (imageResId != 0) {
            image.setImageResource(imageResId);
            image.setVisibility(View.VISIBLE);
        }
        titleText = findViewById(R.id.confirm_dialog_title);
        messageText = findViewById(R.id.confirm_dialog_message);
        okButton = findViewById(R.id.confirm_dialog_ok);
        cancelButton = findViewById(R.id.confirm_dialog_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // okButton gives OK; every other view, which is only cancelButton, gives CANCEL.
            listener.onButtonClick(this, v, v == okButton ? ButtonType.OK : ButtonType.CANCEL);
        } else {
            dismiss();
        }
    }

    public ConfirmDialog setTitleText(int resId) {
        titleText.setText(resId);
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Another name for setTitleText.
     */
    public ConfirmDialog setTitleRes(int resId) {
        return setTitleText(resId);
    }

    public ConfirmDialog setMessage(int resId) {
        messageText.setText(resId);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes text built at run time instead of a resource id, and, like the id form, shows the
     * view.
     */
    public ConfirmDialog setMessage(CharSequence text) {
        messageText.setText(text);
        messageText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * setDetailText and setMessageText both forward to setMessage(int).
     */
    public ConfirmDialog setDetailText(int resId) {
        return setMessage(resId);
    }

    public ConfirmDialog setMessageText(int resId) {
        return setMessage(resId);
    }

    /**
     * Only relabels; the ButtonType a click reports depends on which view was pressed, not on its
     * text.
     */
    public ConfirmDialog setPositiveText(int resId) {
        okButton.setText(resId);
        return this;
    }

    /**
     * Relabels Cancel; it still reports CANCEL.
     */
    public ConfirmDialog setNegativeText(int resId) {
        cancelButton.setText(resId);
        return this;
    }

    public ConfirmDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }
}
