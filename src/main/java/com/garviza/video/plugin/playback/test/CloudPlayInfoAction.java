/*
 * Final Rx step of cloud playback: it stamps the play info with an id, keeps it on the fragment
 * and starts cloud playback with it.
 */
package com.garviza.video.plugin.playback.test;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

import rx.functions.Action1;

class CloudPlayInfoAction implements Action1<CloudRecordPlayInfo> {
    final IJKPlayerFragment fragment;

    CloudPlayInfoAction(IJKPlayerFragment iJKPlayerFragment) {
        this.fragment = iJKPlayerFragment;
    }

    @Override
    public void call(CloudRecordPlayInfo playInfo) {
        // For example, device id "d1" and start time 500 give the id "d1_500".
        playInfo.setId(fragment.deviceId + "_" + String.valueOf(playInfo.getStartTime()));
        fragment.playInfo = playInfo;
        fragment.player.playCloudWithTag(fragment.playInfo, "normal start all day");
    }
}
