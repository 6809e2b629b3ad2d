/*
 * Applies the push types chosen in the picker. It builds a map from each push message type's
 * number string to the enabled or disabled state, copies the choices into the activity's
 * itemSelected list, and refreshes the status shown on screen. It then sends the map to the push
 * presenter for the activity's device.
 */
package com.garviza.video.plugin.device.setting.activity;

import app.VelravikApplication;

import com.garviza.video.plugin.c314.setting.widget.PushTypePickerDialog;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

class PushTypePickerListener implements PushTypePickerDialog.PushTypePickerCallback {
    final PushMessageSettingActivity activity;

    PushTypePickerListener(PushMessageSettingActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // com.garviza.video.plugin.c314.setting.widget.PushTypePickerDialog.PushTypePickerCallback
    public void onPushTypesChanged(int[] notifyList, boolean[] itemStatus) {
        Map<String, Integer> updDurationMap = new HashMap<>();
        // An array whose length is not itemCount is rejected before anything changes, so both the
        // activity state and the device stay as they were.
        if (itemStatus.length != PushMessageSettingActivity.itemCount) {
            LogUtil.e("onClickPushMessageType", "onClickPushMessageType length error");
            return;
        }
        // Indexes 0 to 3 always map, in this fixed order, to baby cry, human detection, motion and
        // sound, so the picker has to list its items in that same order.
        updDurationMap.put(PushMsgType.VOICEDET_BABYCRY.getNumString(),
                itemStatus[0] ? PushMessageSettingActivity.STATE_ENABLED : PushMessageSettingActivity.STATE_DISABLED);
        updDurationMap.put(PushMsgType.HUMAN_DETECTG.getNumString(),
                itemStatus[1] ? PushMessageSettingActivity.STATE_ENABLED : PushMessageSettingActivity.STATE_DISABLED);
        updDurationMap.put(PushMsgType.MOTION.getNumString(),
                itemStatus[2] ? PushMessageSettingActivity.STATE_ENABLED : PushMessageSettingActivity.STATE_DISABLED);
        updDurationMap.put(PushMsgType.SOUND.getNumString(),
                itemStatus[3] ? PushMessageSettingActivity.STATE_ENABLED : PushMessageSettingActivity.STATE_DISABLED);
        // Face detection is sent, and itemStatus[4] read, only for the FenraVio flavor on a
        // non-overseas product.
        if (VelravikApplication.isFenraVioFlavor() && !this.activity.overseaProduct) {
            updDurationMap.put(PushMsgType.FACE_DETECT.getNumString(),
                    itemStatus[4] ? PushMessageSettingActivity.STATE_ENABLED : PushMessageSettingActivity.STATE_DISABLED);
        }
        // The local selection is updated before the request is sent, so refreshTypeStatus shows
        // the new choice without waiting for any reply.
        this.activity.itemSelected.set(0, itemStatus[0]);
        this.activity.itemSelected.set(1, itemStatus[1]);
        this.activity.itemSelected.set(2, itemStatus[2]);
        this.activity.itemSelected.set(3, itemStatus[3]);
        if (VelravikApplication.isFenraVioFlavor() && !this.activity.overseaProduct) {
            this.activity.itemSelected.set(4, itemStatus[4]);
        }
        this.activity.refreshTypeStatus();
        this.activity.pushPresenter.setPushMessageType(this.activity.deviceId, updDurationMap);
    }

    @Override // com.garviza.video.plugin.c314.setting.widget.PushTypePickerDialog.PushTypePickerCallback
    public void onDismiss() {
    }
}
