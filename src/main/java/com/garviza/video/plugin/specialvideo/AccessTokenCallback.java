/*
 * Handles a successful access-token result for the VoIP call screen: it stores the result's cloud
 * token in the application singleton through setLastMessage, logs, and only then asks the activity
 * to query the VoIP state.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;

import rx.functions.Action1;

class AccessTokenCallback implements Action1<ProduceAccessTokenResult> {
    final VoipCallActivity activity;

    AccessTokenCallback(VoipCallActivity voipCallActivity) {
        this.activity = voipCallActivity;
    }

    @Override
    public void call(ProduceAccessTokenResult produceAccessTokenResult) {
        VelravikApplication.getInstance().setLastMessage(produceAccessTokenResult.getTrd_cloud_token());
        Log.d(VoipCallActivity.TAG, "  doVoiceCall --> produceAccessToken() --> success!");
        // Runs after the token is stored, so the state query starts with the new token already in
        // place.
        this.activity.queryVoipState();
    }
}
