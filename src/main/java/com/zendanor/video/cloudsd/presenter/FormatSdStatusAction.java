/*
 * Handles each SD card status response while a format is tracked. Status 3 sends
 * getFormatProgress() to the view through onTimeAxisPosition and leaves the subscription running.
 * Status 1, 2, 4 and any other value call manager.unsubscribeRequest() to end it. Status 2 reports
 * success via onCloudLoaded, 1 and 4 show formatted_fail, and unknown values stop without telling
 * the view.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class FormatSdStatusAction implements Action1<GetSdcStatusResponse> {
    final SdRecordListManager manager;

    FormatSdStatusAction(SdRecordListManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(GetSdcStatusResponse statusResponse) {
        switch (statusResponse.getStatus()) {
            case 1: // 无sd卡
                Log.d("SdRecListCompat", "formatSdCard getSdcStatusResponse (status == 1 无SD)");
                // Stops further status responses before reporting, as in cases 2, 4 and default.
                manager.unsubscribeRequest();
                if (manager.view != null) {
                    manager.view.showDeviceName(BaseApplication.context.getString(R.string.formatted_fail));
                }
                break;
            case 2: // 正常
                Log.d("SdRecListCompat", "formatSdCard getSdcStatusResponse (status == 2 正常)");
                manager.unsubscribeRequest();
                if (manager.view != null) {
                    manager.view.onCloudLoaded();
                }
                break;
            case 3: // 正在格式化
                Log.d("SdRecListCompat", "formatSdCard getSdcStatusResponse (status == 3 正在格式化)");
                // This is the only case that does not unsubscribe, so later responses can still
                // update the progress.
                if (manager.view != null) {
                    manager.view.onTimeAxisPosition(statusResponse.getFormatProgress());
                }
                break;
            case 4: // 卡损坏
                Log.d("SdRecListCompat", "formatSdCard getSdcStatusResponse (status == 4 卡损坏)");
                manager.unsubscribeRequest();
                if (manager.view != null) {
                    manager.view.showDeviceName(BaseApplication.context.getString(R.string.formatted_fail));
                }
                break;
            default:
                // An unrecognised status ends the tracking silently.
                manager.unsubscribeRequest();
                break;
        }
    }
}
