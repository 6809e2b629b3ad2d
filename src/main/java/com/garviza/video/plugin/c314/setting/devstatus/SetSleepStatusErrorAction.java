/*
 * Handles a failed sleep status report by writing the error to the debug log only; the view is not
 * notified.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class SetSleepStatusErrorAction implements Action1<Throwable> {
    final DevStatusPresenterImpl presenter;

    SetSleepStatusErrorAction(DevStatusPresenterImpl devStatusPresenterImpl) {
        this.presenter = devStatusPresenterImpl;
    }

    @Override
    public void call(Throwable th) {
        Log.d("DevStatusPresenterImpl", "setSleepStatus, fail   " + th.toString());
    }
}
