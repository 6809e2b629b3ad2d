/*
 * Callback for the host bindService step of a rename. On failure it reports onBindFailed to the
 * view. On success it sends setDeviceName with the stored id and new name, and the outcome goes to
 * RenameBindCallback.
 */
package com.zendanor.video.settings.rename.impl;

import app.VelravikApplication;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class BindCallback implements ICallback {
    final RenamePresenter presenter;
    final String deviceId;
    final String newName;

    BindCallback(RenamePresenter presenter, String deviceId, String newName) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.newName = newName;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        presenter.view.onBindFailed();
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).setDeviceName(deviceId, newName,
                new RenameBindCallback(BindCallback.this));
    }
}
