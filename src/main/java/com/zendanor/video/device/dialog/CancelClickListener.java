/*
 * Click handler that PurchaseDialog puts on its close icon; it cancels the dialog's AlertDialog,
 * which also fires the dismiss listener set on it.
 */
package com.zendanor.video.device.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final com.zendanor.video.device.dialog.PurchaseDialog dialog;

    CancelClickListener(com.zendanor.video.device.dialog.PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.alertDialog.cancel();
    }
}
