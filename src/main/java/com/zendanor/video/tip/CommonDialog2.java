/*
 * A two-button confirmation dialog with a title, a cancel button, an OK button and a divider,
 * shown either full width at the bottom of the screen or at a fixed size in the centre. Button
 * clicks reach onClick, which forwards them through notifyOk or notifyCancel to the one stored
 * CommonDialogListener; the OnClickListener overload of setListener wraps a plain confirm/cancel
 * callback into that listener. Setters return the dialog so calls can be chained before show(),
 * which hides the system bars while the window is being added.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.util.ScreenUtils;

public class CommonDialog2 extends Dialog implements
        View.OnClickListener {


    /**
     * The only receiver of button clicks; while it is null, clicks do nothing and the dialog stays
     * open.
     */
    private CommonDialogListener listener;
    TextView titleText;
    TextView cancelButton;
    TextView okButton;
    View dividerLine;

    public CommonDialog2(Context context){
        this(context, false);
    }

    /**
     * isCenterGravity picks the layout: true wraps the content and gives the window a fixed 336 by
     * 142 dp size in the centre, while false stretches content and window to full width at the
     * bottom and keeps the window's existing height.
     */
    public CommonDialog2(Context context, boolean isCenterGravity){
        super(context, R.style.common_dialog_style);
        //layout
        View view = getLayoutInflater().inflate(R.layout.common_dialog_layout, null);
        if(isCenterGravity) {
            setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        //init view
        initViews(view);
        //control window
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The attributes object is edited first and applied only by the setAttributes call at the
        // end of the constructor.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if(isCenterGravity){
            lp.width = ScreenUtils.dp2px(context, 336f);
            lp.height = ScreenUtils.dp2px(context, 142f);
            lp.gravity = Gravity.CENTER;
        }else{
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
        }
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }


    /**
     * Passes this dialog, the cancel view and CANCEL to the listener; neither notify method
     * dismisses the dialog itself.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onButtonClick(this, cancelButton,
                    CommonDialogButton.CANCEL);
        }
    }

    void notifyOk() {
        if (listener != null) {
            listener.onButtonClick(this, okButton, CommonDialogButton.OK);
        }
    }


    public CommonDialog2 setCancelText(int stringResId) {
        cancelButton.setText(stringResId);
        return this;
    }

    public CommonDialog2 setOkText(int stringResId) {
        okButton.setText(stringResId);
        return this;
    }

    /**
     * Dispatches by view id; only the two buttons registered in initViews send clicks here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        }
    }

    /**
     * onStart runs inside super.show(), and setSystemUiVisibility replaces the whole flag set, so
     * on KitKat and later the sticky flags applied at the end of show() take over from these.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // immersive mode: hide status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The window is marked non-focusable while super.show() adds it and the immersive flags are
     * set, and the mark is cleared only afterwards, so the window takes focus with the bars
     * already hidden.
     */
    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        applyFullscreenFlags(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Does nothing below KitKat, where the sticky immersive flag is not available.
     */
    private void applyFullscreenFlags(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // sticky immersive mode: hide status and navigation bars
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }


    /**
     * titleText is looked up in the inflated view and the buttons and divider through the dialog's
     * window, which holds that view only because the constructor called setContentView before this
     * method.
     */
    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_dialog);
        cancelButton = (TextView) findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = (TextView) findViewById(R.id.velravik_info_dialog_ok_btn);
        dividerLine = findViewById(R.id.id_line);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public CommonDialog2 setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Shows or hides only the cancel button and the divider; the OK button stays visible, which
     * leaves a single-button dialog.
     */
    public CommonDialog2 setButtonsVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog2 setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public CommonDialog2 setTitleText(int stringResId) {
        titleText.setText(stringResId);
        return this;
    }

    public CommonDialog2 setListener(CommonDialogListener listener) {
        this.listener = listener;
        return this;
    }


    public static CommonDialog2 create(Context context) {
        return new CommonDialog2(context);
    }

    public static CommonDialog2 create(Context context, boolean isCenterGravity) {
        return new CommonDialog2(context, isCenterGravity);
    }

    public CommonDialog2 setOkTextColor(int color) {
        okButton.setTextColor(color);
        return this;
    }

    public enum CommonDialogButton {OK, CANCEL}

    /**
     * Confirm/cancel callbacks; either button also closes the dialog.
     */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * This replaces any listener set earlier, because both overloads share the one listener field.
     * The wrapper dismisses the dialog before calling back, and any button other than OK counts as
     * cancel.
     */
    public CommonDialog2 setListener(final OnClickListener onClickListener) {
        return setListener(new CommonDialogListener() {
            @Override
            public void onButtonClick(CommonDialog2 dialog, View btnView, CommonDialogButton buttonName) {
                dialog.dismiss();
                if (buttonName == CommonDialogButton.OK) {
                    onClickListener.onConfirm();
                } else {
                    onClickListener.onCancel();
                }
            }
        });
    }

    /**
     * Receives the dialog, the pressed view and which button it was; dismissing is left to the
     * implementation.
     */
    public interface CommonDialogListener {

        void onButtonClick(CommonDialog2 dialog, View btnView,
                           CommonDialogButton buttonName);

    }

}
