/*
 * Turns the cloud token reply into the ClipsRecorder's download list, using only the first token.
 * That token needs time_len above zero and at least one sign_info entry; otherwise the static
 * callback gets onEmpty, as it does for a null or empty token list. Each entry becomes a
 * CloudDownloadInfo with its length, size and signed URL, added in the same order to both
 * frameQueue and frames. After that, startConversion runs once.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.download.CloudDownloadInfo;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

class SecurityTokenAction implements Action1<GetMsgSecurityTokensResult> {

    final ClipsRecorder owner;

    SecurityTokenAction(ClipsRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void call(GetMsgSecurityTokensResult result) {
        List<MsgSecurityToken> msgSecurityTokens = result.getMsgSecurityTokens();
        Log.e(owner.logTag, "hyh  msgSecurityTokens:  " + (msgSecurityTokens == null ? "null" : String.valueOf(msgSecurityTokens.size())));
        // Elapsed time since the recorder's startTime, for logging only.
        Log.e(owner.logTag, "  getMsgSecurityTokens use time:  " + (System.currentTimeMillis() - owner.startTime));
        if (msgSecurityTokens != null && msgSecurityTokens.size() > 0) {
            //读取签名列表
            MsgSecurityToken msgSecurityToken = msgSecurityTokens.get(0);
            long time_len = msgSecurityToken.getTime_len();
            if (time_len > 0) {//可录像时长--time_len>0
                // playable_time_len is only logged; the decision rests on time_len alone.
                long playableTimeLen = msgSecurityToken.getPlayable_time_len();
                Log.e(owner.logTag, "  getMsgSecurityTokens time_len:  " + time_len + "--playable_time_len=" + playableTimeLen);
                List<SignInfo> signInfoList = msgSecurityToken.getSign_info();
                Log.e(owner.logTag, "hyh  sign_info:  " + (signInfoList == null ? "null" : String.valueOf(signInfoList.size())));

                if (signInfoList != null && signInfoList.size() > 0) {
                    // Capacity equals the entry count, so every put finds room.
                    owner.frameQueue = new ArrayBlockingQueue<>(signInfoList.size());
                    owner.frames = new ArrayList<>();
                    for (SignInfo signInfo : signInfoList) {
                        Log.e(owner.logTag, "sign_info1.getTime_len():  " + signInfo.getTime_len());
                        CloudDownloadInfo info = new CloudDownloadInfo();
                        info.setTimeLen(signInfo.getTime_len());
                        info.setSize(signInfo.getSize());
                        // The URL is url_prefix + name + url_suffix + sign: prefix "p/", name "a",
                        // suffix "?s=" and sign "x" give "p/a?s=x".
                        info.setDownLoadUrl(msgSecurityToken.getUrl_prefix() + signInfo.getName() + msgSecurityToken.getUrl_suffix() + signInfo.getSign());
                        try {
                            owner.frameQueue.put(info);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        owner.frames.add(info);

                    }
                    // Called only after both collections hold every entry, because
                    // DelayedDownloadTask reads frames by index and completion compares against
                    // frames.size().
                    owner.startConversion();

                } else {
                    Log.w(owner.logTag, " sign_info is null 111");
                    if (ClipsRecorder.callback != null) {
                        ClipsRecorder.callback.onEmpty();
                    }
                }
            } else {
                Log.w(owner.logTag, " sign_info is null 222");
                if (ClipsRecorder.callback != null) {
                    ClipsRecorder.callback.onEmpty();
                }
            }
        } else {
            if (ClipsRecorder.callback != null) {
                ClipsRecorder.callback.onEmpty();
            }
        }
    }
}
