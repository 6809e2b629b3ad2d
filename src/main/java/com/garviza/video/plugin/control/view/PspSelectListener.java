/*
 * Relays PSP list actions for one device: edits go to the PlayerHelper, while clicks update the
 * pane's add-pending flag and notify the pane's event callback.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.psp.PspAdapter;
import com.garviza.video.plugin.c314.psp.helper.PlayerHelper;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

class PspSelectListener implements PspAdapter.OnPspOperateListener {
    final PaneContainerView paneView;
    final Device device;
    final PlayerHelper playerHelper;

    PspSelectListener(PaneContainerView paneContainerView, PlayerHelper playerHelper, Device device) {
        this.paneView = paneContainerView;
        this.playerHelper = playerHelper;
        this.device = device;
    }

    @Override
    public void onPspChanged(int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name) {
        // Arguments pass through unchanged, with the stored device added.
        this.playerHelper.onPspSelected(this.device, which, info, isDelete, isLast, isRename, name);
    }

    @Override
    public void onPspClicked(boolean isLastAdd, int position) {
        // If isLastAdd is true, this starts adding a PSP. Otherwise position selects an existing entry.
        if (isLastAdd) {
            this.paneView.pspAddPending = true;
            // A new PSP id is the current time in whole seconds, cast to int; for example
            // 12,345,678 ms gives 12345.
            this.paneView.pspId = (int) (System.currentTimeMillis() / 1000);
            // The title callback gets the id as a decimal string; eventCallback must be set, as it
            // is not null-checked.
            this.paneView.eventCallback.onTitleChanged("" + this.paneView.pspId);
            return;
        }
        // A click on an existing entry cancels any pending add.
        this.paneView.pspAddPending = false;
        // position must be a valid index into pspPoints, or get throws.
        this.paneView.eventCallback.onRangeSelected(this.device, 1, this.paneView.pspPoints.get(position).getPsp_pspInfo().getPsp_id());
    }
}
