/*
 * Gate in the alarm-clip chain. It checks only the first segment of the first message token; if
 * there is none, or its ret_code is not 0, it turns the reply into an error for CloudErrorHandler.
 * Otherwise it emits every message token in the reply, one by one, to MsgTokenHandler.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

class MsgTokenFilter implements Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>> {
    final CloudDownloader downloader;

    MsgTokenFilter(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult result) {
        List<SignInfo> infos = result.getMsgSecurityTokens().get(0).getSign_info();
        if (infos == null || infos.size() == 0 || infos.get(0).getRet_code() != 0) {
            return Observable.error(new Throwable("获取消息视频列表为空"));
        } else {
            return Observable.from(result.getMsgSecurityTokens());
        }
    }
}
