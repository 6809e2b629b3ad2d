/*
 * Confirm listener for the preset name dialog. On OK, a non-empty name of at most 8 characters
 * that is not a lone newline is stored in pspInfo and passed to the pane's event callback with the
 * saved uuid, and the dialog closes. Invalid input shows a toast and leaves the dialog open. Any
 * other button just closes it.
 */
package com.garviza.video.plugin.control.view;

import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.psp.SetPspDialog;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PspNameListener implements SetPspDialog.OnConfirmListener {
    final PaneContainerView pane;
    final Psp_PspInfo pspInfo;
    final String uuid;

    PspNameListener(PaneContainerView pane, Psp_PspInfo pspInfo, String uuid) {
        this.pane = pane;
        this.pspInfo = pspInfo;
        this.uuid = uuid;
    }

    @Override
    public void onResult(SetPspDialog dialog, View view, SetPspDialog.DialogButton button, String content)
    {
        if (button == SetPspDialog.DialogButton.OK) {
            // Checks run in order: over 8 characters, then empty, then exactly "\n". A lone
            // newline has length 1, so it passes the first two checks and is caught by the third.
            if (content.length() > 8) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.psp_set_name_tip);
            } else if (content.length() == 0) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.psp_set_name_min_tip);
            } else if (content.contentEquals("\n")) {
                ToastUtil.showToast(BaseApplication.appContext, R.string.set_name_error);
            } else {
                // The name is written into the shared pspInfo object before the callback, so the
                // callback sees the new name.
                pspInfo.setPsp_name(content);
                pane.eventCallback.onPspSelected(pane.device, 1, pspInfo, false, false, false, uuid);
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }
}
