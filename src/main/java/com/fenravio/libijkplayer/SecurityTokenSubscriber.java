/*
 * Turns a security-token result into a download for ClipThumbnailUtils. It takes the first token
 * and that token's first sign entry and builds a CloudDownloadInfo from them. It stores that in
 * the downloader's pendingClips queue, sets clipId, then calls startNextDownload. If the result
 * has no tokens, or the first token has no sign entries, it reports onFailure to
 * ClipThumbnailUtils.listener instead.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.download.CloudDownloadInfo;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;

import rx.functions.Action1;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

class SecurityTokenSubscriber implements Action1<GetMsgSecurityTokensResult> {
    final ClipThumbnailUtils downloader;

    SecurityTokenSubscriber(ClipThumbnailUtils downloader) {
        this.downloader = downloader;
    }

    @Override public void call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
        List<MsgSecurityToken> msgSecurityTokens =  getMsgSecurityTokensResult.getMsgSecurityTokens();
        Log.e(downloader.tag,"dbg  msgSecurityTokens:  "+(msgSecurityTokens != null ? msgSecurityTokens.size() : 0));
        if (msgSecurityTokens != null && msgSecurityTokens.size() >0){
            MsgSecurityToken msgSecurityToken = msgSecurityTokens.get(0);
            List<SignInfo> attInfos = msgSecurityToken.getAtt_info();
            if(attInfos != null && attInfos.size() >0){
                Log.e(downloader.tag,"dbg  att_info:  "+attInfos.size());
                //获取了多少个就创建多少个的大小
                downloader.pendingClips = new ArrayBlockingQueue<>(attInfos.size());
                // Only this first entry becomes a download, although the queue above was sized to
                // the full entry count.
                SignInfo signInfo = attInfos.get(0);
                CloudDownloadInfo downloadInfo = new CloudDownloadInfo();
                downloadInfo.setTimeLen(signInfo.getTime_len());
                downloadInfo.setSize(signInfo.getSize());
                // The URL joins four parts in this order: the token's prefix, the entry's name,
                // the token's suffix and the entry's sign. Nothing is added between them.
                downloadInfo.setUrl(msgSecurityToken.getAtt_url_prefix() + signInfo.getName() + msgSecurityToken.getAtt_url_suffix() + signInfo.getSign());
                downloader.clipId = signInfo.getName();
                try {
                    // The queue is newly created with room for at least one item, so this put does
                    // not wait.
                    downloader.pendingClips.put(downloadInfo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                downloader.startNextDownload();
            }else{
                if (ClipThumbnailUtils.listener != null){
                    ClipThumbnailUtils.listener.onFailure();
                }
            }

        }else {
            if (ClipThumbnailUtils.listener != null){
                ClipThumbnailUtils.listener.onFailure();
            }
        }

    }

}
