/*
 * Reports the outcome of the smart-home device deletion started by
 * SettingPresenterImpl.deleteHuaweiDevice back to that presenter's view. A failure logs the code
 * and shows it as a toast, and a success logs and hides the progress indicator. Both paths skip
 * the view call when the presenter has no view.
 */
package com.zendanor.video.settings.presenter;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.Locale;

class DeleteDeviceCallback implements ICallback {
    final SettingPresenterImpl presenter;

    DeleteDeviceCallback(SettingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int code, String description, String extra) {
        Log.e("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device delete fail, code = %d", new Object[]{Integer.valueOf(code)}));
        if (this.presenter.getView() != null) {
            // A failure code of 5 gives the toast text " -5".
            this.presenter.getView().showToast2(" -" + code);
        }
    }

    @Override
    public void onSuccess(int code, String description, String extra) {
        Log.e("SettingPresenterImpl", String.format(Locale.getDefault(), "hilink device deleted, code = %d", new Object[]{Integer.valueOf(code)}));
        if (this.presenter.getView() != null) {
            this.presenter.getView().hideProgress2();
        }
    }
}
