/*
 * Handles a tap on the rename entry of a row's popup menu. While the popup shows, it opens an
 * EditDialog prefilled with the row's current name and wired to a PspRenameCallback that reads
 * this listener's fields. It forces the soft keyboard visible and then closes the popup.
 */
package com.garviza.video.plugin.psp;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.tip.EditDialog;

class RenameClickListener implements View.OnClickListener {


    final int position;
    final Psp_PspInfo info;
    final PspAdapter2 adapter;

    RenameClickListener(PspAdapter2 pspAdapter2, int pos, Psp_PspInfo pspInfo) {
        position = pos;
        info = pspInfo;
        adapter = pspAdapter2;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap unless the adapter reports its popup as showing.
        if (adapter.isPopupShowing()) {
            Log.d(adapter.TAG, "renameRl onClick position: " + position);
            adapter.tipWindow = EditDialog.create(adapter.mContext).setListener(new PspRenameCallback(this));

            // Requires the adapter's context to be an Activity, since the window cast on the next
            // line fails otherwise.
            adapter.tipWindow.setName(adapter.mDatas.get(position).getName());
            ((Activity) adapter.mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            adapter.tipWindow.show();
            // PspRenameCallback resets the keyboard mode to resize when any button is pressed.
            adapter.tipWindow.addLengthWatcher();
            adapter.popupWindow.dismiss();

        }

    }

}
