package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.garviza.video.plugin.R;

/**
 * The waiting dialog shown while a request runs. The last one created is kept, so the callback
 * that ends the request can dismiss it through getInstance().
 */
public class CallDialog extends Dialog {
    private static CallDialog instance;

    public CallDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(new ProgressBar(context));
    }

    public static CallDialog create(Context context) {
        instance = new CallDialog(context);
        return instance;
    }

    public static CallDialog getInstance() {
        return instance;
    }

    @Override
    public void dismiss() {
        if (instance == this) {
            instance = null;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
    }
}
