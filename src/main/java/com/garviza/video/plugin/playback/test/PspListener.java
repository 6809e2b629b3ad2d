/*
 * Handles actions on the preset point list. An edit records the edit type, the chosen point and
 * its real index on the helper, then sends the point to the device with the helper's callback. A
 * plain selection either starts adding a point or calls the chosen saved point on the device.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.psp.PspAdapter2;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.fenravio.libijkplayer.DeviceCommands;

class PspListener implements PspAdapter2.OnItemActionListener {
    final PspPointHelper owner;
    PspListener(PspPointHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onItemEdited(int position, Psp_PspInfo psp_pspInfo, boolean delete, boolean isPsp0Exist, boolean edit, int realPosition) {
        // Delete takes priority over edit when both flags are set; when neither is set the type is
        // None.
        if (delete) {
            owner.editType = PspPointHelper.PspEditType.Delete_Psp;
        } else if (edit) {
            owner.editType = PspPointHelper.PspEditType.Edite_Psp;
        } else {
            owner.editType = PspPointHelper.PspEditType.None;
        }
        // These helper fields are set before the command is sent, so they are already in place
        // when the helper's callback runs.
        owner.currentPsp = psp_pspInfo;
        owner.selectedIndex = realPosition;
        Log.w("PspViewHelper", "psp_pspInfo =" + psp_pspInfo);
        DeviceCommands.setPresetPointWithListener(owner.fragment.deviceId, psp_pspInfo, owner.getCallback());
        Log.w("PspViewHelper", "isPspNull =" + isPsp0Exist);
        // The flag switches the panel between two states: the list with its add button, or the
        // empty view. True shows only the empty view.
        if (isPsp0Exist) {
            owner.fragment.binding.pspControlLayout.pspRecyclerView.setVisibility(View.GONE);
            owner.fragment.binding.pspControlLayout.addPspButton.setVisibility(View.GONE);
            owner.fragment.binding.pspControlLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.fragment.binding.pspControlLayout.pspRecyclerView.setVisibility(View.VISIBLE);
            owner.fragment.binding.pspControlLayout.addPspButton.setVisibility(View.VISIBLE);
            owner.fragment.binding.pspControlLayout.emptyView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onItemSelected(boolean isAddOrUpdate, int position) {
        Log.w("PspViewHelper", "onItemClick isAddOrSet=" + isAddOrUpdate + ",position=" + position);
        if (isAddOrUpdate) {
            owner.addPspPoint();
        } else {
            // position indexes visitPoints directly and each entry is cast to VisitPoint; a
            // position out of range throws.
            DeviceCommands.callPresetPoint(owner.fragment.deviceId, ((VisitPoint) owner.visitPoints.get(position)).getPsp_pspInfo().getPsp_id());
        }
    }
}
