/*
 * Receives the terms-of-service result for IpcVideoFragment2. On agreement with a stored user
 * token, it builds the cloud/SD playback fragment and the IJK player fragment for host.deviceId.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.playback.test.IJKPlayerFragment;
import com.garviza.video.plugin.playback.test.IpcCloudAndSdFragment;
import com.velravik.sdk.platform.cache.UserCache;
import com.zendanor.video.tos.TermsResultCallback;

class TosStatusCallback implements TermsResultCallback {
    final IpcVideoFragment2 host;

    TosStatusCallback(IpcVideoFragment2 ipcVideoFragment2) {
        this.host = ipcVideoFragment2;
    }

    @Override
    public void onResult(boolean isAgree, String newTosUrl, String newTosVersion) {
        Log.w("IpcVideoFragment2", "onTosStatus agreed=" + isAgree);
        // Players are built only when terms are agreed and the user token is non-empty. Otherwise
        // playbackFragment and playerFragment keep their previous values.
        if(isAgree && !TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken())){
            Log.w("IpcVideoFragment2", "onCreate UserCache.getCache().getUser().getUserToken())1111");
            // host.deviceId and host.listener are read now, so they must be set on the host before
            // this result arrives.
            host.playbackFragment = IpcCloudAndSdFragment.newInstance(host.deviceId);
            host.playerFragment = IJKPlayerFragment.newInstance(host.deviceId, host.listener);
        }
    }
}
