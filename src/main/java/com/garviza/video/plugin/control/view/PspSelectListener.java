package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.psp.PspAdapter;
import com.garviza.video.plugin.c314.psp.helper.PlayerHelper;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Forwards PSP changes to the player helper and handles add and select clicks.
 */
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
    public void onPspChanged(int i, Psp_PspInfo psp_PspInfo, boolean z, boolean z2, boolean z3, String str) {
        this.playerHelper.onPspSelected(this.device, i, psp_PspInfo, z, z2, z3, str);
    }

    @Override
    public void onPspClicked(boolean z, int i) {
        // If z is true, this starts adding a PSP. Otherwise i selects an existing entry.
        if (z) {
            this.paneView.pspAddPending = true;
            // The id is epoch seconds cast to int. For example, 1,700,000,123,456 ms becomes
            // 1,700,000,123, which is under Integer.MAX_VALUE.
            this.paneView.pspId = (int) (System.currentTimeMillis() / 1000);
            this.paneView.eventCallback.onTitleChanged("" + this.paneView.pspId);
            return;
        }
        this.paneView.pspAddPending = false;
        // i must be a valid index into pspPoints, or get throws.
        this.paneView.eventCallback.onRangeSelected(this.device, 1, this.paneView.pspPoints.get(i).getPsp_pspInfo().getPsp_id());
    }
}
