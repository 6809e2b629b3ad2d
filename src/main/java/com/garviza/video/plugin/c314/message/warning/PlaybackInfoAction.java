/*
 * Handles the result of fetchPlaybackUrlsAsync. It reads only the first security token, sums the
 * sizes of its sign entries, and reports the playable length, that total and the token's offset to
 * the loader's RecordCallback via onProgress. A missing or empty token list, or a first token with
 * no sign entries, ends instead with onFileFinished and an empty message.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.functions.Action1;

import java.util.List;

class PlaybackInfoAction implements Action1<GetMsgSecurityTokensResult> {
    final PlaybackUrlLoader loader;

    PlaybackInfoAction(PlaybackUrlLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
        List<MsgSecurityToken> securityTokens = getMsgSecurityTokensResult.getMsgSecurityTokens();
        if (securityTokens != null && securityTokens.size() > 0) {
            // Example: sign entries of size 100 and 250 give a totalSize of 350.
            int totalSize = 0;
            MsgSecurityToken msgSecurityToken = securityTokens.get(0);
            msgSecurityToken.getTime_len();
            long playAbleLen = msgSecurityToken.getPlayable_time_len();

            List<SignInfo> signInfos = msgSecurityToken.getSign_info();//请求签名
            if (null != signInfos && signInfos.size() > 0) {
                for (SignInfo si : signInfos) {
                    totalSize += si.getSize();
                }
                // Each callback in this method is skipped when the loader has no RecordCallback.
                if (null != loader.presenter) {
                    loader.presenter.onProgress(playAbleLen, totalSize, msgSecurityToken.getOffset());
                }
            } else {
                if (null != loader.presenter) {
                    loader.presenter.onFileFinished("");
                }
            }
        } else {
            if (null != loader.presenter) {
                loader.presenter.onFileFinished("");
            }
        }
    }
}
