/*
 * Checks a cloud security-token result before its tokens flow on, and turns a missing or failed
 * sign entry into an error.
 */
package com.zendanor.video.player.cloudsd;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

class SignInfoMapper implements Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>> {
    final CloudSdControlManager manager;
    final long timestamp;

    SignInfoMapper(CloudSdControlManager manager, long ts) {
        this.manager = manager;
        this.timestamp = ts;
    }

    @Override
    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult result) {
        List<CloudSecurityToken> tokens = result.getCloudSecurityTokens();
        // Only the first sign entry of the first token is checked. A null or empty token list
        // counts as empty.
        List<SignInfo> list = (tokens == null || tokens.isEmpty()) ? null : tokens.get(0).getSign_info();
        if ((list == null) || (list.size() == 0) || (list.get(0).getRet_code() != 0)) {
            Log.save("CloudSDControlManager", "getCloudRecordPlayInfo, sign null, ts=" + timestamp);
            // The stored timestamp is used only for this log line.
            return Observable.error(new SignInfoEmptyException("获取消息视频列表为空"));
        }
        Log.i("CloudSDControlManager", "getCloudRecordPlayInfo, sign normal");
        // On success every token of the result is emitted, not just the first one.
        return Observable.from(result.getCloudSecurityTokens());
    }
}
