/*
 * Maps one CloudSecurityToken to a single CloudDownloadInfo built from the first entry of its sign
 * info list. A nonzero return code in that entry ends the stream with an error instead.
 */
package com.velravik.sdk.cloud.download;

import com.velravik.sdk.cloud.model.CloudDownloadInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Func1;
import rx.Observable;

/*
通过 CloudSecurityToken 获取播放的视频片段信息
 */
class CloudTokenClipMapper implements Func1<CloudSecurityToken, Observable<CloudDownloadInfo>> {
    CloudRecordDownloadHelper helper;

    CloudTokenClipMapper(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public Observable<CloudDownloadInfo> call(CloudSecurityToken token) {
        // Only index 0 is read; an empty list makes get(0) throw.
        SignInfo info = token.getSign_info().get(0);
        // Any nonzero ret_code becomes an error carrying the "播放结束" message, which downstream
        // error handlers receive.
        if (info.getRet_code() != 0) {
            return Observable.error(new Exception("播放结束"));
        }
        CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
        cloudDownloadInfo.setTimeLen(info.getTime_len());
        cloudDownloadInfo.setSize(info.getSize());
        cloudDownloadInfo.setDownloadUrl(token.getUrl_prefix() + info.getName() + token.getUrl_suffix()
                + info.getSign());//视频播放地址：url_prefix + name + url_suffix +sign
        return Observable.just(cloudDownloadInfo);
    }
}
