package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.garviza.video.plugin.R;

/**
 * Covers the screen with a progress wheel while the panorama is being drawn.
 */
public class PanoLoadingDialog extends Dialog {

    public PanoLoadingDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(new ProgressBar(context));
    }

    public static PanoLoadingDialog create(Context context) {
        return new PanoLoadingDialog(context);
    }
}
