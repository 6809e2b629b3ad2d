package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner over the page while the cloud pages wait for the server. One is current at a time.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog current;

    private final Context owner;

    private LoadingDialog(Context context) {
        super(context);
        this.owner = context;
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }

    /**
     * @return the current dialog when it belongs to this context, else a new one, now current
     */
    public static LoadingDialog obtain(Context context) {
        if (current == null || current.owner != context) {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
            current = new LoadingDialog(context);
        }
        return current;
    }

    public static LoadingDialog getCurrent() {
        return current;
    }

    @Override
    public void dismiss() {
        if (current == this) {
            current = null;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }
}
