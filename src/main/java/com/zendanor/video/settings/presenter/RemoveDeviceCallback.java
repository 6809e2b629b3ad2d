/*
 * ICallback that logs the smart-home removal result under the SettingPresenterImpl tag. When the
 * presenter still has a view, it hides the view's progress on success or shows a toast built from
 * the error code on failure.
 */
package com.zendanor.video.settings.presenter;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Result of removing the device from the smart-home side, in removeSmarthomeDevice.
 */
class RemoveDeviceCallback implements ICallback {
    final SettingPresenterImpl presenter;

    RemoveDeviceCallback(SettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        Log.i("SettingPresenterImpl", "smarthome device removed, code = " + code);
        // getView() is checked on each call; with a null view, only the log line is written.
        if (presenter.getView() != null) {
            presenter.getView().hideProgress2();
        }
    }

    @Override
    public void onFailure(int errcode, String errMsg, String response) {
        Log.e("SettingPresenterImpl", "smarthome device remove fail, code = " + errcode);
        if (presenter.getView() != null) {
            // The toast text is a space, a dash and the code, so errcode 5 shows " -5". errMsg and
            // response are not shown.
            presenter.getView().showToast2(" -" + errcode);
        }
    }
}
