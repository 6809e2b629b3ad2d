/*
 * Rx success handler for a device check. It reads the first online-info entry of the result, and
 * when that entry reports OFFLINE it shows a tip and closes the fragment's activity.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.v5.DeviceAddOnlineInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

/**
 * 检查设备离线状态后处理
 */
class OfflineCheckAction implements Action1<DeviceCheckIsAddResult> {
    final SpecialVideoFragment fragment;

    OfflineCheckAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(DeviceCheckIsAddResult deviceCheckIsAddResult) {
        // Only the first entry is read, and the cast expects a DeviceAddOnlineInfo, so the result
        // must hold at least one entry of that type.
        DeviceAddOnlineInfo info = (DeviceAddOnlineInfo) deviceCheckIsAddResult.getInfos().get(0);
        Log.i("SpecialVideoFragment", "showVideoState  deviceCheckIsAddResult" + String.valueOf(deviceCheckIsAddResult.getInfos().get(0)));
        Log.d("SpecialVideoFragment", "showVideoState  deviceCheckIsAddResult" + info.getOnlineType().toString());

        // Any other online type leaves the screen open and shows no message.
        if (((DeviceAddOnlineInfo) deviceCheckIsAddResult.getInfos().get(0)).getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(BaseApplication.context, R.string.first_offline_tip);
            fragment.getActivity().finish();
        }
    }
}
