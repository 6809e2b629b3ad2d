package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;

import com.garviza.video.plugin.R;

/**
 * The dialog shown over the live view while it plays in a floating window.
 */
public class FloatWindowDialog extends Dialog {

    public FloatWindowDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }
}
