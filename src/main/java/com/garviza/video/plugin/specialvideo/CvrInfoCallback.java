/*
 * Handles the CVR info result. It first stores the result app-wide, then acts further only when
 * the activity's tosAgreed is set. In that case it hands a non-empty info list to the current
 * fragment if that fragment is an IpcVideoFragment2. For devices that are not shared and that have
 * adoptable attributes, it may also show the free cloud tips dialog. How often the tip appears is
 * counted per device through LocalFileUtil, under keys built from the encoded deviceUuid.
 */
package com.garviza.video.plugin.specialvideo;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tip.CloudTipsDialog;
import com.zendanor.video.util.LocalFileUtil;

import rx.functions.Action1;

class CvrInfoCallback implements Action1<GetCVRsInfoResult> {

    final SpecialVideoActivity activity;

    CvrInfoCallback(SpecialVideoActivity specialVideoActivity) {
        this.activity = specialVideoActivity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void call(GetCVRsInfoResult getCVRsInfoResult) {
        // Stored before the tosAgreed check, so the app-wide result is updated even when nothing
        // else runs.
        VelravikApplication.getInstance().setCvrsResult(getCVRsInfoResult);
        Log.d("SpecialVideoActivity", "getDeviceCVRInfo, isAgreed=" + this.activity.tosAgreed);
        Log.d("SpecialVideoActivity", "getDeviceCVRInfo, getInfoList=" + getCVRsInfoResult.getInfoList());
        Log.d("SpecialVideoActivity", "getDeviceCVRInfo, getAdoptableAttrList=" + getCVRsInfoResult.getAdoptableAttrList());
        if (this.activity.tosAgreed) {
            // A null or empty info list, or any other fragment type, skips onCvrLoaded.
            if (getCVRsInfoResult.getInfoList() != null && getCVRsInfoResult.getInfoList().size() > 0 && (this.activity.currentFragment instanceof IpcVideoFragment2)) {
                ((IpcVideoFragment2) this.activity.currentFragment).onCvrLoaded(getCVRsInfoResult.getInfoList());
            }
            if (!ProductFeature.get().isShareDevice()) {
                if (getCVRsInfoResult.getAdoptableAttrList() != null && getCVRsInfoResult.getAdoptableAttrList().size() > 0) {
                    int showTimes = LocalFileUtil.get("CLOUD_TIPS_TIMES_" + DeviceIdUtil.encode(this.activity.deviceUuid), 0);
                    // A stored true for this device's flag stops the tip whatever the count is.
                    boolean isNotShowTag = LocalFileUtil.get("CLOUD_FREE_TIPS_TAG_" + DeviceIdUtil.encode(this.activity.deviceUuid), false);
                    Log.d("SpecialVideoActivity", "getDeviceCVRInfo, isNotShowTag=" + isNotShowTag + "  showTimes:  " + showTimes);
                    if (!isNotShowTag) {
                        // the free cloud tip is shown at most five times per device
                        if (showTimes <= 4) {
                            // The dialog is kept in the activity's cloudTipsDialog field,
                            // replacing any earlier reference.
                            this.activity.cloudTipsDialog = new CloudTipsDialog(this.activity, DeviceCache.getInstance().getDevice(this.activity.deviceUuid));
                            this.activity.cloudTipsDialog.show();
                            // The count is raised after each show. Starting from 0, stored counts
                            // 0 to 4 show the tip, and once the count reaches 5 the check fails.
                            LocalFileUtil.put("CLOUD_TIPS_TIMES_" + DeviceIdUtil.encode(this.activity.deviceUuid), Integer.valueOf(showTimes + 1));
                        }
                    }
                }
            }
        }
    }
}
