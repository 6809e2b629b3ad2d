/*
 * On a successful access-token request, stores the cloud token on the application, joins the token
 * result fields into one auth string, saves it through PreAuthHelper and then asks the VoIP
 * activity to recheck its call state.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.crypto.PreAuthHelper;

class VoipTokenCallback implements rx.functions.Action1<ProduceAccessTokenResult> {

    final IJKVoipActivity voipActivity;

    VoipTokenCallback(IJKVoipActivity voipActivity) {
        this.voipActivity = voipActivity;
    }

    @Override
    public void call(ProduceAccessTokenResult produceAccessTokenResult) {
        VelravikApplication.getInstance().setCloudToken(produceAccessTokenResult.getTrd_cloud_token());
        Log.d("IJKVoipActivity", "  doVoiceCall --> produceAccessToken() --> success!");
        VelravikApplication.getInstance().setCloudToken(produceAccessTokenResult.getTrd_cloud_token());
        LogUtil.e("plugin-push", "produceToken   success");
        // Fields are joined with the "@#,#@" separator in a fixed order: access key, access token,
        // the literal 6, secret key, cloud token, user id, then user name.
        String newAuthInfo = produceAccessTokenResult.getAccess_key() + "@#,#@" +
                produceAccessTokenResult.getAccessToken() + "@#,#@" +
                6 + "@#,#@" +
                produceAccessTokenResult.getSecret_key() + "@#,#@" +
                produceAccessTokenResult.getTrd_cloud_token() + "@#,#@" +
                produceAccessTokenResult.getUserId() + "@#,#@" +
                produceAccessTokenResult.getUser_name();
        String authInfo = newAuthInfo;
        VelravikApplication.getInstance().setCloudToken(produceAccessTokenResult.getTrd_cloud_token());

        PreAuthHelper.getInstance().saveAuthInfo(authInfo);
        // checkVoipState runs only after the auth string has been saved.
        voipActivity.checkVoipState();
    }
}
