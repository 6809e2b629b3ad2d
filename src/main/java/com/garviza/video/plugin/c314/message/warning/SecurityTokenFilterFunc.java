/*
 * Acts as the gate in fetchPlaybackUrls. It checks only the first sign entry of the first token.
 * If that entry exists with ret_code 0, every token in the result is emitted one by one. Otherwise
 * the stream fails with a Throwable that PlaybackUrlErrorAction receives.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

class SecurityTokenFilterFunc implements Func1<GetMsgSecurityTokensResult,Observable<MsgSecurityToken>> {
    final PlaybackUrlLoader loader;

    SecurityTokenFilterFunc(PlaybackUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult result) {
        // An empty token list makes get(0) throw; inside flatMap that exception also reaches
        // PlaybackUrlErrorAction as an error.
        List<SignInfo> signInfoList = result.getMsgSecurityTokens().get(0).getSign_info();
        if (signInfoList != null && signInfoList.size() != 0 && signInfoList.get(0).getRet_code() == 0) {
            // 签名正确
            return Observable.from(result.getMsgSecurityTokens());
        } else {
            // 签名错误
            return Observable.error(new Throwable("获取消息视频列表为空"));
        }

    }
}
