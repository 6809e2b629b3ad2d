/*
 * Dismiss callback that PurchaseDialog sets on its AlertDialog. It reads dismissListener only when
 * a dismiss happens, so a listener set later still runs, and it does nothing when none is set.
 */
package com.zendanor.video.device.dialog;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    final com.zendanor.video.device.dialog.PurchaseDialog dialog;

    DialogDismissListener(com.zendanor.video.device.dialog.PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss(dialogInterface);
        }
    }
}
