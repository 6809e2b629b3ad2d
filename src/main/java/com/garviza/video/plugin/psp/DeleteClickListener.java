/*
 * Handles a tap on the delete entry of a row's popup menu. It builds a confirmation dialog titled
 * with the row's name and wires it to a DeleteConfirmCallback, which later reads this listener's
 * position, info and adapter fields. The popup is then closed.
 */
package com.garviza.video.plugin.psp;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.zendanor.video.tip.CommonDialog2;

class DeleteClickListener implements View.OnClickListener {


    final int position;
    final Psp_PspInfo info;
    final PspAdapter2 adapter;


    DeleteClickListener(PspAdapter2 pspAdapter2, int pos, Psp_PspInfo pspInfo) {

        position = pos;
        info = pspInfo;
        adapter = pspAdapter2;
    }

    @Override
    public void onClick(View v) {
        // Skips the tap when the stored position no longer indexes the adapter's data, e.g.
        // position 3 once the list holds 3 entries.
        if (position < adapter.mDatas.size()) {
            Log.d(adapter.TAG, "deleteRl onClick position: " + position);

            String tip = adapter.mContext.getString(R.string.delete_sure) + info.getPsp_name() + "?";
            adapter.tipHelper = CommonDialog2.create(adapter.mContext).setTitleText(tip).setListener(new DeleteConfirmCallback(this));
            adapter.tipHelper.show();
            adapter.popupWindow.dismiss();

        }
    }

}
