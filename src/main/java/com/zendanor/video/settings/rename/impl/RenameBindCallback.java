/*
 * Callback for the host setDeviceName request. Success reports the name held by BindCallback.
 * Failure is logged with its code, message and response, then reported to the view.
 */
package com.zendanor.video.settings.rename.impl;

import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class RenameBindCallback implements ICallback {
    final BindCallback bindCallback;

    RenameBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onFailure(int errCode, String errMsg, String response) {
        LogUtil.e("SmarthomeManager2","修改名称失败："+errCode+" s: "+errMsg+" s1: "+response);
        // Code 4000 is reported as a bind failure. Any other code becomes a rename failure whose
        // message is the code, so errCode 5 gives onRenameFailed(" -5").
        if (errCode == 4000){
            bindCallback.presenter.view.onBindFailed();
        } else {
            bindCallback.presenter.view.onRenameFailed(" -" + errCode);
        }
    }

    @Override
    public void onSuccess(int code, String msg, String response) {
        bindCallback.presenter.view.onRenameSuccess(bindCallback.newName);
    }
}
