/*
 * Connects a PspAdapter's list events to FunctionFragment state and its pspPresenter. Edits such
 * as rename or delete go straight to the presenter with the fragment's device. A click on the add
 * item starts an add flow: it sets addingPsp, clears addPspCancelled, makes a new pspId and
 * notifies functionListener. A click on an existing item clears addingPsp and asks the presenter
 * to select that preset's id.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.app.Dialog;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.psp.PspAdapter;
import com.velravik.sdk.device.bean.Psp_PspInfo;

class PspSelectionListener implements PspAdapter.OnPspOperateListener {
    final FunctionFragment fragment;

    PspSelectionListener(FunctionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPspChanged(int which, Psp_PspInfo psp_PspInfo, boolean isDelete, boolean isLast, boolean isRename, String name) {
        this.fragment.pspPresenter.onPspEdited(this.fragment.device, which, psp_PspInfo, isDelete, isLast, isRename, name);
    }

    @Override
    public void onPspClicked(boolean toAdd, int position) {
        // toAdd true means add; it is ignored while the PSP dialog is showing.
        if (toAdd) {
            Dialog dialog = this.fragment.pspDialog;
            // A null pspDialog counts as not showing, so the add flow goes ahead.
            if (dialog != null && dialog.isShowing()) {
                Log.w(FunctionFragment.TAG, "dialog is showing");
            } else {
                this.fragment.addingPsp = true;
                this.fragment.addPspCancelled = false;
                // The new id is the current time in whole seconds, for example 5999 ms gives 5, so
                // two adds within the same second get the same id.
                this.fragment.pspId = (int) (System.currentTimeMillis() / 1000L);
                if (this.fragment.functionListener != null) {
                    this.fragment.functionListener.onAddPsp(this.fragment.pspId);
                }
            }
        } else {
            // Clearing addingPsp marks this click as a selection rather than part of an add flow.
            this.fragment.addingPsp = false;
            // position must be a valid index into pspPoints.
            this.fragment.pspPresenter.onPspSelected(this.fragment.device, 1, this.fragment.pspPoints.get(position).getPsp_pspInfo().getPsp_id());
        }
    }
}
