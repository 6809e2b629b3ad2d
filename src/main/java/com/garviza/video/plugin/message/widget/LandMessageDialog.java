/*
 * Shows a centered dialog sized to its content, with a title, a percentage reading with a progress
 * bar the user cannot drag, and OK and cancel buttons. Chainable setters configure it before show.
 * onClick maps the pressed button's id to notifyOk or notifyCancel, which hand the dialog, the
 * view and a ButtonType to the one registered listener. Dismissing is left to that listener.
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

public class LandMessageDialog extends Dialog implements View.OnClickListener {
    TextView okButton;
    TextView titleView;
    TextView progressTitleView;
    AppCompatSeekBar progressBar;
    TextView cancelButton;
    private OnButtonClickListener buttonListener;
    View dividerLine;

    public LandMessageDialog(Context context) {
        super(context, R.style.common_dialog_style);
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.down_message_land_dialog_layout, null);
        // Both the content and the window use WRAP_CONTENT width with center gravity, so the
        // dialog floats at its layout's natural size instead of spanning the screen.
        setContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // bindViews must follow setContentView, since the buttons and divider are found through
        // the dialog, which searches only the installed content view.
        bindViews(customView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        localLayoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(localLayoutParams);
    }

    void notifyCancel() {
        // Nothing happens when no listener is set.
        if (buttonListener != null) {
            buttonListener.onButtonClick(this, cancelButton, LandMessageDialog.ButtonType.CANCEL);
        }
    }

    void notifyOk() {
        if (buttonListener != null) {
            buttonListener.onButtonClick(this, okButton, LandMessageDialog.ButtonType.OK);
        }
    }

    public LandMessageDialog setCancelText(int btnTextResid) {
        cancelButton.setText(btnTextResid);
        return this;
    }

    public LandMessageDialog setOkText(int btnTextResid) {
        okButton.setText(btnTextResid);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the OK and cancel ids are handled; other views are ignored.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        }
    }

    private void bindViews(View view) {
        progressTitleView = view.findViewById(R.id.tv_title_dialog_progress);
        titleView = view.findViewById(R.id.tv_title_dialog);
        progressBar = view.findViewById(R.id.seekbar_layout);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);
        dividerLine = findViewById(R.id.id_line);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Every touch on the bar is consumed, so its position changes only through setProgress.
        progressBar.setOnTouchListener(new LandDialogTouchListener(this));
    }

    public LandMessageDialog setTitleVisible(boolean isVisible) {
        titleView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LandMessageDialog setTitleText(int textRes) {
        titleView.setText(textRes);
        return this;
    }

    public LandMessageDialog setCancelVisible(boolean isVisible) {
        cancelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The divider follows the cancel button, and GONE releases its space instead of leaving a
        // gap.
        dividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LandMessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public LandMessageDialog setProgress(int progress) {
        // The same integer drives label and bar, so setProgress(75) shows "75%" and sets the bar
        // to 75.
        progressTitleView.setText(progress + "%");
        progressBar.setProgress(progress);
        return this;
    }

    public LandMessageDialog setButtonListener(OnButtonClickListener buttonListener) {
        // A single listener is stored; setting another replaces it.
        this.buttonListener = buttonListener;
        return this;
    }

    public enum ButtonType {
        OK,
        CANCEL;
    }

    public interface OnButtonClickListener {
        void onButtonClick(LandMessageDialog dialog, View view, LandMessageDialog.ButtonType type);
    }


    public static LandMessageDialog create(Context context) {
        return new LandMessageDialog(context);
    }

}
