/*
 * Handles a failed status query from DevStatusPresenterImpl.getDevStatus by saving the failure
 * code to the log and passing the error text to the presenter's view.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DevStatusErrorAction implements Action1<Throwable> {
    final DevStatusPresenterImpl presenter;

    DevStatusErrorAction(DevStatusPresenterImpl devStatusPresenterImpl) {
        this.presenter = devStatusPresenterImpl;
    }

    @Override
    public void call(Throwable th) {
        Log.save("DevStatusPresenterImpl", "getDevStatus failed, e=" + LogUtil.codeOf(th));
        // The view gets the throwable's toString with a "get=" prefix, while the set-status
        // handler passes only the message.
        this.presenter.view.showError2("get=" + th.toString());
    }
}
