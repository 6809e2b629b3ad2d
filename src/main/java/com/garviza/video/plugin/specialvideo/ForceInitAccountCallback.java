/*
 * Receives the result of the forced account initialization owned by HmsCodeCallback3: a failure
 * goes to onHmsCodeFailed with the step name forceInitAccount, while a success stops the loading
 * timer, reports an event and logs in through accountPresenter.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.event.PeckerReporter;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.utils.LogUtil;
import com.huawei.smarthome.plugin.communicate.ICallback;

class ForceInitAccountCallback implements ICallback {
    final HmsCodeCallback3 owner;

    ForceInitAccountCallback(HmsCodeCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String message, String response) {
        owner.activity.onHmsCodeFailed("forceInitAccount", code, message, response);
    }

    @Override
    public void onSuccess(int code, String message, String response) {
        owner.activity.cancelLoadingTimer();
        LogUtil.e("SpecialVideoActivity", "forceInitAccount success");
        PeckerReporter.reportFormatted("%s_forceInitAccount_getHmsCode_success", new Object[]{"SpecialVideoActivity"});
        String deviceId = VelravikApplication.getInstance().getPluginKey();
        // message is passed to login as the code value, together with account type 7,
        // ThirdMode.CODE and the plugin key as the device id.
        owner.activity.accountPresenter.login(1, AccountType.getAccoutType(7), message, 0, 0, "", "", deviceId, ThirdMode.CODE.getType());
    }
}
