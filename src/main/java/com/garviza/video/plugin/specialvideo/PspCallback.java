package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.psp.PspAdapter;
import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * Forwards PSP list events from PspAdapter to the fragment and its pspController.
 */
class PspCallback implements PspAdapter.OnPspOperateListener {
    final SpecialVideoFragment fragment;

    PspCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onPspChanged(int i, Psp_PspInfo psp_PspInfo, boolean z, boolean z2, boolean z3, String str) {
        this.fragment.pspController.selectPsp(fragment.device, i, psp_PspInfo, z, z2, z3, str);
    }

    @Override
    public void onPspClicked(boolean toAdd, int position) {
        // Adding marks pspReady false and takes a snapshot named with pspSelectTime, the current
        // time in whole seconds. The fragment keeps the same value.
        if (toAdd) {
            fragment.pspAdding = true;
            fragment.pspReady = false;
            fragment.pspSelectTime = (int) (System.currentTimeMillis() / 1000);
            fragment.player.takePhotoToPath(fragment.pspSelectTime + "");
        } else {
            fragment.pspAdding = false;
            // Removal uses operation 1 with the id at position. position must be a valid index
            // into pspList.
            fragment.pspController.selectRange(fragment.device, 1, fragment.pspList.get(position).getPsp_pspInfo().getPsp_id());
        }
    }
}
