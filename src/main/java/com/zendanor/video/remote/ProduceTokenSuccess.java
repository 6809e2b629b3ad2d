package com.zendanor.video.remote;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;

import rx.functions.Action1;

/**
 * Stores the produced token as pre-auth info, completes pending logins and publishes the plugin
 * key.
 */
class ProduceTokenSuccess implements Action1<ProduceAccessTokenResult> {

    final HmsTokenCallback owner;

    ProduceTokenSuccess(HmsTokenCallback o) {
        owner = o;
    }

    @Override
    public void call(ProduceAccessTokenResult s) {
        VelravikApplication.getInstance().setLastMessage(s.getTrd_cloud_token());
        LogUtil.e(RemoteControlService.TAG, "produceToken " +
                "  s: " + LogUtil.fuzzy(s.getAccessToken()));

        // token fields joined with the "@#,#@" separator for the pre-auth store
        String authMesage = s.getAccess_key() + "@#,#@" + s.getAccessToken() + "@#,#@" + "6" + "@#,#@" + s.getSecret_key()
                + "@#,#@" + s.getTrd_cloud_token() + "@#,#@" + s.getUserId() + "@#,#@" + s.getUser_name();

        // Pending logins for this access id complete before the auth info is saved.
        VelravikApplication.getInstance().completeLoginCallbacks(0);
        VelravikApplication.getInstance().setLastMessage(s.getTrd_cloud_token());
        PreAuthHelper.getInstance().saveAuthInfo(authMesage);
        Log.e(RemoteControlService.TAG, "Pre Auth Success");
        // Publishing is skipped when no observable is set yet.
        if (RemoteControlService.mObservable != null) {
            RemoteControlService.mObservable.publish(VelravikApplication.getInstance().getPluginKey());
        }
    }
}
