/*
 * A bottom-anchored dialog for entering a name, with a title, an editable field, a clickable tip
 * line, and OK and cancel buttons. Every click goes through onClick to the one EditDialogListener
 * together with the field's current text. Callers fill the field with setName, setContent or
 * setGravityAndName, which set textInitialized so that the DeviceNameTextWatcher attached in
 * initViews checks only edits made after that. addLengthWatcher adds a second watcher that toggles
 * the tip line.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.video.plugin.R;

public class EditDialog extends Dialog implements
        View.OnClickListener {

    /**
     * Applied only by setGravityAndName; setContent takes its own limit.
     */
    private static final int MAX_NAME_LENGTH = 32;
    private EditDialogListener listener;

    TextView titleText;
    TextView cancelButton;
    TextView okButton;
    TextView tipText;
    EditText nameInput;
    /**
     * Kept for NameLengthTextWatcher, which reads strings through it.
     */
    Context context;
    /**
     * Set by setName and setGravityAndName; until then DeviceNameTextWatcher skips its emoji check.
     */
    boolean textInitialized;

    public EditDialog(Context context) {
        super(context, R.style.inputDialog);
        this.context = context;
        //layout
        View view = getLayoutInflater().inflate(R.layout.edit_dialog_layout, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //init view
        initViews(view);
        //control window
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * The listener gets the text as it is at click time, so cancel also reports what was typed;
     * nothing is dismissed here.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onButtonClick(this, cancelButton,
                    EditDialogButton.CANCEL, nameInput.getText().toString());
        }
    }

    void notifyOk() {
        if (listener != null) {
            listener.onButtonClick(this, okButton, EditDialogButton.OK, nameInput.getText().toString());
        }
    }

    /**
     * Once disabled, the field takes no typing, so OK reports an empty string unless text was set
     * earlier.
     */
    public void setHintAndDisable(String hint) {
        nameInput.setHint(hint);
        nameInput.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        } else if (v.getId() == R.id.tv_tip_dialog) {
            // The tip line is clickable and reports TIP with the current text.
            notifyTip();
        }
    }

    /**
     * Truncates the name to MAX_NAME_LENGTH: a 40-character name keeps its first 32. The cursor
     * goes to the end. Like setName, it sets textInitialized after the name is in place.
     */
    public void setGravityAndName(int gravity, String name) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = gravity;

        if (name != null && name.length() > MAX_NAME_LENGTH) {
            name = name.substring(0, MAX_NAME_LENGTH);
        }

        nameInput.setText(name);
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        if (name != null) {
            nameInput.setSelection(name.length());
        }
        textInitialized = true;
        getWindow().setAttributes(lp);
    }

    /**
     * This adds a watcher rather than replacing one, so the emoji watcher from initViews keeps
     * running alongside it; calling this twice adds two length watchers.
     */
    public EditDialog addLengthWatcher() {
        nameInput.addTextChangedListener(new NameLengthTextWatcher(this));
        return this;
    }


    private void initViews(View view) {
        nameInput = (EditText) view.findViewById(R.id.et_name);
        titleText = (TextView) view.findViewById(R.id.tv_title_dialog);
        tipText = (TextView) view.findViewById(R.id.tv_tip_dialog);
        cancelButton = (TextView) findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = (TextView) findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        // Registered on every dialog. textInitialized is still false here, so text set before
        // setName or setGravityAndName is not checked.
        nameInput.addTextChangedListener(new DeviceNameTextWatcher(this));
    }

    public EditDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public void showTip(String tip) {
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);
    }

    public void setName(String name) {
        nameInput.setText(name);
        // The length check keeps setSelection inside the field when an input filter has shortened
        // the text. For example, setContent(10, ...) with a 15-character name leaves 10
        // characters; 10 >= 15 fails, so no selection is set.
        if (name != null && nameInput.getText().length() >= name.length()) {
            nameInput.setSelection(name.length());
        }
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        // Set after setText, so the starting name itself is never checked for emoji.
        textInitialized = true;
    }

    public EditDialog setListener(EditDialogListener listener) {
        this.listener = listener;
        return this;
    }

    void notifyTip() {
        if (listener != null) {
            listener.onButtonClick(this, tipText, EditDialogButton.TIP, nameInput.getText().toString());
        }
    }


    public static EditDialog create(Context context) {
        return new EditDialog(context);
    }

    public enum EditDialogButton {OK, CANCEL, TIP}

    /**
     * Gets the typed text when OK is pressed; OK and cancel close the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    /**
     * TIP clicks are ignored and leave the dialog open; any listener set earlier is replaced.
     */
    public void setOnConfirmListener(final OnConfirmListener onConfirmListener) {
        setListener(new EditDialogListener() {
            @Override
            public void onButtonClick(EditDialog dialog, View btnView, EditDialogButton buttonName, String name) {
                if (buttonName == EditDialogButton.OK) {
                    dialog.dismiss();
                    onConfirmListener.onConfirm(name);
                } else if (buttonName == EditDialogButton.CANCEL) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Limits the input to maxLength characters and starts it with content.
     */
    public void setContent(int maxLength, String content) {
        // setFilters replaces any earlier filters, and the filter also applies to the setText
        // inside setName, so content longer than maxLength is cut to that length.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setName(content);
    }

    /**
     * Called with the dialog, the clicked view, which control it was and the field text;
     * dismissing is left to the implementation.
     */
    public interface EditDialogListener {

        void onButtonClick(EditDialog dialog, View btnView, EditDialogButton buttonName, String name);

    }
}
