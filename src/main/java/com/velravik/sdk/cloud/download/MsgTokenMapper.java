/*
 * Checks the first token's sign info list. If the list is null or empty, or its first entry has a
 * nonzero return code, it sets the helper's isEmptyFile and fails the stream. Otherwise it clears
 * the flag, hands the list to the listener and emits every token in the result.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

/*
校验消息视频列表，有效时发出 MsgSecurityToken，为空时返回错误
 */
class MsgTokenMapper implements Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>> {
    CloudRecordDownloadHelper helper;

    MsgTokenMapper(CloudRecordDownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult result) {
        // Only the first token's list is checked; an empty token list makes get(0) throw.
        List<SignInfo> signInfos = result
                .getMsgSecurityTokens().get(0).getSign_info();//取消息视频列表
        if (signInfos == null || signInfos.size() == 0 || signInfos.get(0)
                .getRet_code() != 0) {
            Log.w("CloudRecordDownloadHelper", "sign_info is null");
        }
        if (signInfos == null || signInfos.size() == 0 || signInfos.get(0)
                .getRet_code() != 0) {
            Log.w("CloudRecordDownloadHelper", "获取消息视频列表为空");
            // The flag is set before the error is returned, so downstream error handlers already
            // see it.
            helper.isEmptyFile = true;
            return Observable.error(new Throwable("获取消息视频列表为空"));
        } else {
            helper.isEmptyFile = false;
            if (helper.downloadListener != null) {
                // The listener gets only the first token's list, although every token is emitted
                // below.
                helper.downloadListener.onDownLoadInfo(signInfos);
            }
        }
        //信息一覧取得
        return Observable.from(result.getMsgSecurityTokens());
    }
}
