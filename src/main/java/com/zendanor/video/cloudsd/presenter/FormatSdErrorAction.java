/*
 * Handles a failed SD status request during formatting: it logs the failure and, if the manager's
 * view is still attached, shows formatted_fail through showDeviceName.
 */
package com.zendanor.video.cloudsd.presenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;

import rx.functions.Action1;

class FormatSdErrorAction implements Action1<Throwable> {
    final SdRecordListManager manager;

    FormatSdErrorAction(SdRecordListManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Throwable throwable) {
        Log.d("SdRecListCompat", "formatSdCard getSdcStatusResponse failed");
        // A null view means the screen detached, so only the log remains.
        if (manager.view != null) {
            manager.view.showDeviceName(BaseApplication.context.getString(R.string.formatted_fail));
        }
    }
}
