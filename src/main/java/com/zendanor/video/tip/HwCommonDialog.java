/*
 * A title, cancel and OK dialog similar to CommonDialog2, but with its own layout, content always
 * as wide as the window, and no system-bar handling. Clicks go through onClick to the one
 * HwCommonDialogListener, and the setters return the dialog for chaining. The constructor flag
 * picks either a centred window as wide as its content or a full-width window at the bottom.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garviza.video.plugin.R;

public class HwCommonDialog extends Dialog implements
        View.OnClickListener {


    private HwCommonDialogListener listener;
    TextView titleText;
    TextView cancelButton;
    TextView okButton;
    View dividerLine;

    public HwCommonDialog(Context context){
        this(context, false);
    }

    /**
     * In the centred case, the window wraps its width and keeps its existing height; the content
     * is always laid out at the full width of that window.
     */
    public HwCommonDialog(Context context, boolean isCenterGravity){
        super(context, R.style.common_dialog_style);
        //layout
        View view = getLayoutInflater().inflate(R.layout.hw_common_dialog_layout, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //init view
        initViews(view);
        //control window
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The zero decor padding applies to both branches below.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        if(isCenterGravity){
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
        }else{
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }
    }


    /**
     * Without a listener the click is dropped; neither notify method dismisses the dialog.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onButtonClick(this, cancelButton,
                    HwCommonDialogButton.CANCEL);
        }
    }

    void notifyOk() {
        if (listener != null) {
            listener.onButtonClick(this, okButton, HwCommonDialogButton.OK);
        }
    }


    public HwCommonDialog setCancelText(int stringResId) {
        cancelButton.setText(stringResId);
        return this;
    }

    public HwCommonDialog setOkText(int stringResId) {
        okButton.setText(stringResId);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        }
    }


    /**
     * titleText comes from the inflated view and the other views from the dialog window, which
     * already holds that view because setContentView ran before initViews.
     */
    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_dialog);
        cancelButton = (TextView) findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = (TextView) findViewById(R.id.velravik_info_dialog_ok_btn);
        dividerLine = findViewById(R.id.id_line);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public HwCommonDialog setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Affects only the cancel button and the divider; OK stays visible.
     */
    public HwCommonDialog setButtonsVisible( boolean visible ){
        cancelButton.setVisibility(visible?View.VISIBLE:View.GONE);
        dividerLine.setVisibility(visible?View.VISIBLE:View.GONE);
        return this;
    }

    public HwCommonDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public HwCommonDialog setTitleText(int stringResId) {
        titleText.setText(stringResId);
        return this;
    }

    /**
     * Replaces the previous listener; passing null turns clicks off.
     */
    public HwCommonDialog setListener(HwCommonDialogListener listener) {
        this.listener = listener;
        return this;
    }


    public static HwCommonDialog create(Context context) {
        return new HwCommonDialog(context);
    }

    /**
     * Same as the constructor; create(context) is equal to passing false.
     */
    public static HwCommonDialog create(Context context, boolean isCenterGravity) {
        return new HwCommonDialog(context, isCenterGravity);
    }

    public enum HwCommonDialogButton {OK, CANCEL}

    public interface HwCommonDialogListener {

        /**
         * Receives the dialog, the pressed view and which button it was.
         */
        void onButtonClick(HwCommonDialog dialog, View btnView,
                           HwCommonDialogButton buttonName);

    }
}
