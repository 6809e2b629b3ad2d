/*
 * Success action of produceAccessToken, with steps in this order. It stores the third-party cloud
 * token on the application and completes pending login callbacks with 0. It then saves the joined
 * token fields through PreAuthHelper. Last, it publishes the plugin key on
 * RemoteControlService.mObservable, but only when that observable is set.
 */
package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;

import rx.functions.Action1;

class ProduceTokenSuccess implements Action1<ProduceAccessTokenResult> {

    final HmsTokenCallback owner;

    ProduceTokenSuccess(HmsTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void call(ProduceAccessTokenResult result) {
        VelravikApplication.getInstance().setLastMessage(result.getTrd_cloud_token());
        LogUtil.e(RemoteControlService.TAG, "produceToken " +
                "  s: " + LogUtil.fuzzy(result.getAccessToken()));

        // token fields joined with the "@#,#@" separator for the pre-auth store
        String authMesage = result.getAccess_key() + "@#,#@" + result.getAccessToken() + "@#,#@" + "6" + "@#,#@" + result.getSecret_key()
                + "@#,#@" + result.getTrd_cloud_token() + "@#,#@" + result.getUserId() + "@#,#@" + result.getUser_name();

        VelravikApplication.getInstance().completeLoginCallbacks(0);
        VelravikApplication.getInstance().setLastMessage(result.getTrd_cloud_token());
        // With access key "ak", token "t", secret "sk", cloud token "c", user id "u" and name "n",
        // the saved string is "ak@#,#@t@#,#@6@#,#@sk@#,#@c@#,#@u@#,#@n"; the third field is the
        // literal "6".
        PreAuthHelper.getInstance().saveAuthInfo(authMesage);
        Log.e(RemoteControlService.TAG, "Pre Auth Success");
        if (RemoteControlService.mObservable != null) {
            RemoteControlService.mObservable.publish(VelravikApplication.getInstance().getPluginKey());
        }
    }
}
