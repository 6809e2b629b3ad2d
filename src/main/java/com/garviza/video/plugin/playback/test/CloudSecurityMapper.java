/*
 * Checks a cloud security token result before play info is built from it. If there is no token,
 * the first token has no sign entries, or its first sign entry has a nonzero return code, it logs
 * the request timestamp and marks the device's playback state as Play_with_noSign. It then ends
 * the chain with an EmptyListException. Otherwise it emits the tokens one by one for the next
 * mapping step.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.zendanor.video.cloud.exception.EmptyListException;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class CloudSecurityMapper implements Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>> {
    final IJKPlayerFragment fragment;
    final long timestamp;

    CloudSecurityMapper(IJKPlayerFragment iJKPlayerFragment, long timestamp) {
        this.fragment = iJKPlayerFragment;
        this.timestamp = timestamp;
    }

    @Override
    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
        List<CloudSecurityToken> tokens = getCloudSecurityTokensResult.getCloudSecurityTokens();
        // A null or empty token list takes the same failure path as missing sign entries.
        List<SignInfo> sign_info = (tokens == null || tokens.isEmpty()) ? null : tokens.get(0).getSign_info();
        if (sign_info == null || sign_info.size() == 0 || sign_info.get(0).getRet_code() != 0) {
            Log.e(this.fragment.tag, "getCloudRecordPlayInfo, sign null, ts=" + this.timestamp);
            PlaybackStatusRegistry.getInstance().getStatus(this.fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
            return Observable.error(new EmptyListException("获取消息视频列表为空"));
        }
        Log.w(this.fragment.tag, "getCloudRecordPlayInfo, sign normal sign_info size = " + sign_info.size());
        return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
    }
}
