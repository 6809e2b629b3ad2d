/*
 * Success handler for the online-info query started by FragmentActionHandler.checkOnlineState. It
 * reads the online type of the first entry in deviceOnlineInfos and maps it onto the fragment.
 * Type 1 marks the device online and starts live play, 0 marks it offline and shows the offline
 * layout, and 3 marks it suspended and shows the sleep layout. Any other value leaves the fragment
 * unchanged.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;

import rx.functions.Action1;

class DeviceOnlineInfoSubscriber implements Action1<GetDeviceOnlineInfoResult> {
    final FragmentActionHandler owner;

    DeviceOnlineInfoSubscriber(FragmentActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void call(GetDeviceOnlineInfoResult getDeviceOnlineInfoResult) {
        Log.w("SpecialVideoFragment1", "getDeviceOnlineInfo result =" + getDeviceOnlineInfoResult.toString());
        // get(0) is used here and in each branch test, so the result is expected to hold at least
        // one entry.
        Log.w("SpecialVideoFragment1", "getDeviceOnlineInfo result getOnlineType =" + getDeviceOnlineInfoResult.deviceOnlineInfos.get(0).getOnlineType());
        if (getDeviceOnlineInfoResult.deviceOnlineInfos.get(0).getOnlineType() == 1) {
            if (owner.fragment.device != null) {
                owner.fragment.device.setOnlineType(OnlineType.ONLINE);
            }
            // The device field may be null; live play still starts and the retry layout is hidden
            // whether or not the device was updated.
            owner.fragment.videoPlayerFragment.startLive2();
            owner.fragment.videoControlFragment.hideRetryLayout();
        } else if (getDeviceOnlineInfoResult.deviceOnlineInfos.get(0).getOnlineType() == 0) {
            if (owner.fragment.device != null) {
                owner.fragment.device.setOnlineType(OnlineType.OFFLINE);
            }
            Log.w("SpecialVideoFragment1", "设备已离线！");
            // Offline disables the buttons of both the function fragment and the control fragment,
            // and removes the player's loading view.
            owner.fragment.functionFragment.setBtnEnable(false);
            owner.fragment.videoControlFragment.setBtnEnable(false);
            owner.fragment.videoControlFragment.showOfflineLayout();
            owner.fragment.videoPlayerFragment.removeLoading();
        } else if (getDeviceOnlineInfoResult.deviceOnlineInfos.get(0).getOnlineType() == 3) {
            if (owner.fragment.device != null) {
                owner.fragment.device.setOnlineType(OnlineType.SUSPEND);
            }
            // Unlike the offline branch, the suspended branch disables only the control fragment's
            // buttons and leaves the function fragment's buttons as they were.
            owner.fragment.videoControlFragment.setBtnEnable(false);
            owner.fragment.videoControlFragment.showSleepLayout();
            owner.fragment.videoPlayerFragment.removeLoading();
        }
    }
}
