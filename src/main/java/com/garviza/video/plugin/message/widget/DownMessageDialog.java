/*
 * Shows a full-width dialog at the bottom of the screen with a title, a percentage reading with a
 * progress bar the user cannot drag, and OK and cancel buttons. Setters return the dialog, so
 * calls can be chained before show. Button clicks reach onClick, which passes them through
 * notifyOk or notifyCancel to the single registered listener, together with the pressed view and a
 * ButtonType. The dialog never dismisses itself, so that listener decides what happens next.
 */
package com.garviza.video.plugin.message.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.garviza.video.plugin.R;

public class DownMessageDialog extends Dialog implements View.OnClickListener {
    TextView okButton;
    TextView titleView;
    TextView progressTitleView;
    AppCompatSeekBar progressBar;
    TextView cancelButton;
    private DownMessageDialog.OnButtonClickListener buttonListener;
    View dividerLine;

    public DownMessageDialog(Context context) {
        super(context, R.style.common_dialog_style);
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.down_message_dialog_layout, null);
        // Content is set before bindViews because the buttons and divider are looked up through
        // the dialog's own findViewById, which searches only the installed content view.
        setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews(customView);
        // A transparent window background, full width and bottom gravity make the inflated layout
        // itself the visible sheet along the lower screen edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(localLayoutParams);
    }

    void notifyCancel() {
        // With no listener registered, a click does nothing.
        if (buttonListener != null) {
            buttonListener.onButtonClick(this, cancelButton, DownMessageDialog.ButtonType.CANCEL);
        }
    }

    void notifyOk() {
        if (buttonListener != null) {
            buttonListener.onButtonClick(this, okButton, DownMessageDialog.ButtonType.OK);
        }
    }

    public DownMessageDialog setCancelText(int btnTextResid) {
        cancelButton.setText(btnTextResid);
        return this;
    }

    public DownMessageDialog setOkText(int btnTextResid) {
        okButton.setText(btnTextResid);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; any other view routed here is ignored.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        }
    }

    private void bindViews(View view) {
        progressTitleView = view.findViewById(R.id.tv_title_dialog_progress);
        progressBar = view.findViewById(R.id.seekbar_layout);
        titleView = view.findViewById(R.id.tv_title_dialog);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);
        dividerLine = findViewById(R.id.id_line);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The touch listener consumes every event, so the bar only moves through setProgress.
        progressBar.setOnTouchListener(new DownMessageTouchListener(this));
    }

    public DownMessageDialog setTitleVisible(boolean isVisible) {
        titleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DownMessageDialog setTitleText(int textRes) {
        titleView.setText(textRes);
        return this;
    }

    public DownMessageDialog setCancelVisible(boolean isVisible) {
        cancelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The divider is shown or hidden together with the cancel button, and GONE frees its
        // space.
        dividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DownMessageDialog setProgress(int progress) {
        // Label and bar take the same raw value, so setProgress(42) shows "42%" and moves the bar
        // to 42.
        progressTitleView.setText(progress + "%");
        progressBar.setProgress(progress);
        return this;
    }

    public DownMessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null clears it.
     */
    public DownMessageDialog setButtonListener(OnButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public enum ButtonType {
        OK,
        CANCEL;
    }

    public interface OnButtonClickListener {
        void onButtonClick(DownMessageDialog dialog, View view, DownMessageDialog.ButtonType type);
    }


    public static DownMessageDialog create(Context context) {
        return new DownMessageDialog(context);
    }
}
