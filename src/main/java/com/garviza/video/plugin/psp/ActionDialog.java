/*
 * Wraps an Android Dialog whose content view is inflated once in the private constructor, which
 * also looks up the four child views; the setters then write straight into those views. A click on
 * the confirm button goes to onClick, which hands control to the listener when one is set and
 * otherwise dismisses the dialog itself. The same instance stays usable after show(), so a caller
 * can keep it for isShowing() and dismiss().
 */
package com.garviza.video.plugin.psp;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Guide dialog with a picture, a title, a message and one confirm button, built fluently:
 * {@code ActionDialog.create(ctx).setIcon(..).setTitle(..).setMessage(..).setListener(..).show()}.
 * The confirm button reports {@link SetPspDialog.DialogButton#OK} to the listener, which decides
 * whether to dismiss.
 */
public class ActionDialog implements View.OnClickListener {

    private final Dialog dialog;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView okButton;
    private ActionDialogListener listener;

    private ActionDialog(Context context) {
        // The views are looked up once here and kept in final fields, so every setter writes into
        // the same inflated layout.
        dialog = new Dialog(context, R.style.common_dialog_style);
        View view = View.inflate(context, R.layout.action_dialog_layout, null);
        // Full width and content height, so the dialog grows with the length of the title and
        // message.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = view.findViewById(R.id.action_dialog_image);
        titleView = view.findViewById(R.id.action_dialog_title);
        messageView = view.findViewById(R.id.action_dialog_message);
        okButton = view.findViewById(R.id.action_dialog_ok_btn);
        // This object is the button's only click handler, so every confirm tap goes through
        // onClick below.
        okButton.setOnClickListener(this);
    }

    public static ActionDialog create(Context context) {
        return new ActionDialog(context);
    }

    public ActionDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionDialog setIcon(int resId) {
        imageView.setImageResource(resId);
        // The picture is made visible only here, so a dialog built without setIcon keeps whatever
        // visibility the layout gives the image.
        imageView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionDialog setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public ActionDialog setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    public ActionDialog setPositiveText(int resId) {
        okButton.setText(resId);
        return this;
    }

    public ActionDialog setListener(ActionDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this so the caller can show and keep the reference in one expression.
     */
    public ActionDialog show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open until the listener calls dismiss; without
        // one, a tap simply closes it.
        if (listener != null) {
            listener.onButtonClick(this, v, SetPspDialog.DialogButton.OK);
        } else {
            dismiss();
        }
    }

    public interface ActionDialogListener {
        void onButtonClick(ActionDialog dialog, View view, SetPspDialog.DialogButton button);
    }
}
