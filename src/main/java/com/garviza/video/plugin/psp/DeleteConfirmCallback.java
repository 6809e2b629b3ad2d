/*
 * Acts on the delete confirmation dialog for one row. On OK it marks the row's info as not set,
 * keeps the adapter's selected index on the same item, notifies the removal and reports a delete
 * to the adapter's listener. Every button then dismisses the dialog.
 */
package com.garviza.video.plugin.psp;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.CommonDialog2.CommonDialogButton;
import com.zendanor.video.tip.CommonDialog2.CommonDialogListener;

class DeleteConfirmCallback implements CommonDialogListener {


    private final DeleteClickListener owner;

    DeleteConfirmCallback(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View contentView, CommonDialogButton opt) {

        if (opt == CommonDialogButton.OK) {
            owner.info.setIs_set(false);
            // Deleting row 1 while row 3 is selected moves the selection to 2; deleting a row
            // after the selection leaves it.
            if (owner.position < owner.adapter.selectPosition)
                owner.adapter.selectPosition--;
            Log.w(owner.adapter.TAG, "mDatas size=" + owner.adapter.mDatas.size() + ",mDatas.get(0).getPoint_id()=" + owner.adapter.mDatas.get(0).getPoint_id());
            owner.adapter.notifyItemRemoved(owner.position);

            if (owner.adapter.listener != null) {

                // isLast holds only when the data has exactly two entries and the second has point
                // id 0.
                boolean isLast = owner.adapter.mDatas.size() == 2 && Integer.valueOf(owner.adapter.mDatas.get(1).getPoint_id()) == 0;
                owner.adapter.listener.onItemEdited(1, owner.info, true, isLast, false, owner.position);
            }
        }

        dialog.dismiss();


    }
}
