/*
 * Carries out the rename contract for the device settings screens. In the standalone app, renames
 * go through the platform alias call and its results reach the view via EditResultAction or
 * EditErrorAction. Otherwise the presenter first binds to the host service, after which
 * BindCallback and then RenameBindCallback perform the rename and report back. loadPrivacy reads
 * the host's stored name into a TextView. All of these helpers reach the view through the
 * package-private field.
 */
package com.zendanor.video.settings.rename.impl;

import android.text.TextUtils;
import android.widget.TextView;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.settings.rename.RenameView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

/**
 * Sends a rename either to the Velravik platform alias call or, outside the standalone app, through
 * SmarthomeManager2.
 */
public class RenamePresenter implements RenameContract {

    /**
     * Package-private so that the callback classes in this package can call the view directly.
     */
    RenameView view;

    public RenamePresenter(RenameView view) {
        this.view = view;
    }

    private void setAlias(String deviceId,String alias) {
        // The observeOn on the Android main thread makes the view callbacks run on the UI thread.
        Velravik.get().getDeviceInfoService().setDeviceAlia(106,deviceId, alias)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EditResultAction(RenamePresenter.this, alias), //success
                        new EditErrorAction(RenamePresenter.this));//fail
    }

    @Override
    public void renameDevice(String deviceId, String newName) {
        // The path is chosen by how the app is running, not by the device. The two paths report
        // results through different callback classes.
        if (VelravikApplication.isStandaloneApp()) {
            setAlias(deviceId, newName);
        } else {
            LogUtil.e("SmarthomeManager2", "SmarthomeManager2 reName start");
            // This only starts the bind. The rename request is sent from BindCallback.onSuccess
            // after the bind succeeds.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).bindService(BaseApplication.context, "com.garviza.video.plugin", new BindCallback(RenamePresenter.this, deviceId, newName));
        }
    }

    /**
     * Shows the name that the host keeps for the device in nameView.
     */
    @Override
    public void loadPrivacy(String deviceId, TextView nameView) {
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).getDeviceName(deviceId, new ICallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                // An empty or null name leaves the current text as it is.
                if (!TextUtils.isEmpty(response)) {
                    // post runs setText on the view's UI thread, whatever thread delivered the
                    // callback.
                    nameView.post(() -> nameView.setText(response));
                }
            }

            @Override
            public void onFailure(int errcode, String errMsg, String response) {
                // A failure is only logged. The TextView keeps whatever it already shows.
                LogUtil.e("SmarthomeManager2", "getDeviceName failed " + errcode);
            }
        });
    }
}
