/*
 * Passes Psp list events from PspAdapter to the fragment. Change events go straight to
 * pspController.selectPsp with the fragment's device. Click events either start adding an entry or
 * select an existing one.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.psp.PspAdapter;
import com.velravik.sdk.device.bean.Psp_PspInfo;

class PspCallback implements PspAdapter.OnPspOperateListener {
    final SpecialVideoFragment fragment;

    PspCallback(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onPspChanged(int which, Psp_PspInfo psp_PspInfo, boolean isDelete, boolean isLast, boolean isRename, String name) {
        this.fragment.pspController.selectPsp(fragment.device, which, psp_PspInfo, isDelete, isLast, isRename, name);
    }

    @Override
    public void onPspClicked(boolean toAdd, int position) {
        // Adding sets pspAdding, clears pspReady and takes a photo named by the time in seconds;
        // for example, 5,000,123 ms gives the name "5000".
        if (toAdd) {
            fragment.pspAdding = true;
            fragment.pspReady = false;
            fragment.pspSelectTime = (int) (System.currentTimeMillis() / 1000);
            fragment.player.takePhotoToPath(fragment.pspSelectTime + "");
        } else {
            fragment.pspAdding = false;
            // Selecting uses the psp id of the entry at position, so position must be a valid
            // index in pspList.
            fragment.pspController.selectRange(fragment.device, 1, fragment.pspList.get(position).getPsp_pspInfo().getPsp_id());
        }
    }
}
