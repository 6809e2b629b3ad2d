/*
 * Opens a confirmation dialog when a row's swipe delete item is tapped. The dialog names the face
 * and passes the face record and the row position on to DeleteConfirmListener.
 */
package com.zendanor.video.settings.hqfrs;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.tip.TipDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class DeleteMenuClickListener implements SwipeMenuItemClickListener {
    final HqFrsActivity activity;

    DeleteMenuClickListener(HqFrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The swipe menu is closed first, so the row slides back into place while the dialog is
        // shown.
        menuBridge.closeMenu();

        // The adapter position indexes the adapter's face list directly, so that list must still
        // match the rows on screen.
        int position = menuBridge.getAdapterPosition();
        UserFaceInfo info = activity.adapter.getFaceUsers().get(position);
        String delName = info.getUserFaceName();

        TipDialog.builder(activity)
                .setCancelable(false)
                .setMessage(activity.getString(R.string.delete) + " [" + delName + "] ?")
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.cancel)
                .setOnButtonClickListener(new DeleteConfirmListener(this, info, position))
                .show();
    }
}
