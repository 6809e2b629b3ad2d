package com.zendanor.video.device.tos;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.agreement.terms.TermsDialog;

/**
 * The terms-of-service dialog shown for one device: its title names the device, and agreed tells
 * whether the user tapped OK.
 */
public class PrivacyDialog extends TermsDialog {
    public boolean landscape;
    public boolean agreed;

    protected PrivacyDialog(Context context) {
        super(context);
    }

    public static PrivacyDialog create(Context context) {
        return new PrivacyDialog(context);
    }

    public void setDevice(Device device) {
        titleView.setText(device.getAlias());
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /** In landscape the dialog takes the screen's shorter side in width, else the whole width. */
    public void adjustLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = landscape ? Math.min(metrics.widthPixels, metrics.heightPixels) : metrics.widthPixels;
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public PrivacyDialog setOnButtonClickListener(OnButtonClickListener listener) {
        setListener((dialog, view, type) -> listener.onClick(this, view, type));
        return this;
    }

    public interface OnButtonClickListener {
        void onClick(PrivacyDialog dialog, View view, ButtonType type);
    }
}
