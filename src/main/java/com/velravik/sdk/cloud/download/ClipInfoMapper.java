/*
 * Turns one SignInfo from a message security token into a CloudDownloadInfo by copying its length
 * and size. It builds the download URL from the token's prefix and suffix placed around the clip
 * name, followed by the signature. It runs inside flatMap, so each clip becomes a one-item
 * Observable.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.model.CloudDownloadInfo;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Func1;
import rx.Observable;

/*
通过 MsgSecurityToken 获取播放的视频片段信息
 */
class ClipInfoMapper implements Func1<SignInfo, Observable<CloudDownloadInfo>> {
    MsgTokenAction parent;
    MsgSecurityToken token;

    ClipInfoMapper(MsgTokenAction parent, MsgSecurityToken token) {
        this.parent = parent;
        this.token = token;
    }

    @Override
    public Observable<CloudDownloadInfo> call(SignInfo info) {
        CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
        cloudDownloadInfo.setTimeLen(info.getTime_len());
        cloudDownloadInfo.setSize(info.getSize());
        // The order is prefix, name, suffix, sign: prefix "p/", name "a", suffix "?s=" and sign
        // "x" give "p/a?s=x".
        cloudDownloadInfo.setDownloadUrl(token.getUrl_prefix() + info.getName() + token.getUrl_suffix()
                + info.getSign());
        Log.w("CloudRecordDownloadHelper", "下载 clips =" + cloudDownloadInfo.getDownloadUrl());
        return Observable.just(cloudDownloadInfo);
    }
}
