/*
 * Handles a failed status write by saving the failure code to the log and showing the throwable's
 * message on the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class SetDevStatusErrorAction implements Action1<Throwable> {
    final DevStatusPresenterImpl presenter;

    SetDevStatusErrorAction(DevStatusPresenterImpl devStatusPresenterImpl) {
        this.presenter = devStatusPresenterImpl;
    }

    @Override
    public void call(Throwable th) {
        Log.save("DevStatusPresenterImpl", "setDevStatus failed, e=" + LogUtil.codeOf(th));
        this.presenter.view.showError2(th.getMessage());
    }
}
