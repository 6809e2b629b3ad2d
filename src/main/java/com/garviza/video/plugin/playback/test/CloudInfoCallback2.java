/*
 * Receives the cloud recording info result from an Rx stream and hands it to the application-wide
 * singleton, so the result is held at application level rather than inside the fragment this
 * callback was built with.
 */
package com.garviza.video.plugin.playback.test;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;

import rx.functions.Action1;

class CloudInfoCallback2 implements Action1<GetCVRsInfoResult> {
    final IJKPlayerFragment fragment;

    CloudInfoCallback2(IJKPlayerFragment iJKPlayerFragment) {
        fragment = iJKPlayerFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void call(GetCVRsInfoResult getCVRsInfoResult) {
        VelravikApplication.getInstance().setCvrsResult(getCVRsInfoResult);
    }
}
