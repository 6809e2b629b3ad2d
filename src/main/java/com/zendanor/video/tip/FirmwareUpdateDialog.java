/*
 * A bottom-anchored, full-width dialog that offers a firmware update. It shows a version line and
 * a description built from string templates, and reports OK or cancel clicks to one
 * FirmwareUpdateListener. Nothing is dismissed here; closing is left to the listener.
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

public class FirmwareUpdateDialog extends Dialog implements
        View.OnClickListener {

    /**
     * While null, button clicks are ignored.
     */
    private FirmwareUpdateListener listener;

    TextView versionText;
    TextView descText;
    TextView cancelButton;
    TextView okButton;

    public FirmwareUpdateDialog(Context context) {
        super(context, R.style.common_dialog_style);
        //layout
        View view = getLayoutInflater().inflate(R.layout.firmware_update_dialog_layout, null);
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
     * Both notify methods pass this dialog, the clicked view and the button kind.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onButtonClick(this, cancelButton,
                    FirmwareUpdateButton.CANCEL);
        }
    }

    void notifyOk() {
        if (listener != null) {
            listener.onButtonClick(this, okButton, FirmwareUpdateButton.OK);
        }
    }


    /**
     * Any view other than the two buttons is ignored.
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
     * oldVersion and latestVersion fill the versions template in that order, and desc fills the
     * description template; both go through String.format with the default locale.
     */
    public void setVersionInfo(String oldVersion, String latestVersion, String desc){
        String versions = String.format(getContext().getString(R.string.firmware_update_versions_template), oldVersion, latestVersion);
        String realDesc = String.format(getContext().getString(R.string.firmware_update_desc_template), desc);
        versionText.setText(versions);
        descText.setText(realDesc);
    }

    /**
     * Both buttons are found through the dialog's window, which holds the content only because
     * setContentView ran first.
     */
    private void initViews(View view) {
        versionText = (TextView) view.findViewById(R.id.tv_version);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        cancelButton = (TextView) findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = (TextView) findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener and returns the dialog for chaining.
     */
    public FirmwareUpdateDialog setListener(FirmwareUpdateListener listener) {
        this.listener = listener;
        return this;
    }


    public static FirmwareUpdateDialog create(Context context) {
        return new FirmwareUpdateDialog(context);
    }

    /**
     * Passed to the listener to tell the two buttons apart.
     */
    public enum FirmwareUpdateButton {OK, CANCEL}

    public interface FirmwareUpdateListener {

        void onButtonClick(FirmwareUpdateDialog dialog, View btnView, FirmwareUpdateButton buttonName);

    }
}
