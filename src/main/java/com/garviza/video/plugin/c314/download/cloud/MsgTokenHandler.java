/*
 * Turns one alarm-clip message token into the full download list. It sums segment sizes into
 * totalSize, builds each signed URL from prefix, name, suffix and sign, stores these with the
 * token's offset on the downloader, and starts the download. A token with no segments reports
 * DOWN_NET_ERROR_CLOUD.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.video.constant.DownLoadResult;

import java.util.ArrayList;
import java.util.List;

class MsgTokenHandler implements rx.functions.Action1<MsgSecurityToken> {
    final CloudDownloader downloader;

    MsgTokenHandler(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(MsgSecurityToken msgToken) {
        List<SignInfo> sign_info = msgToken.getSign_info();
        msgToken.getPlayable_time_len();
        if (sign_info != null && sign_info.size() > 0) {
            String[] strs = new String[sign_info.size()];
            List<String> mSegments = new ArrayList<String>();
            int desiredSize = 0;
            for (int i = 0; i < sign_info.size(); i++) {
                desiredSize = (int) (desiredSize + sign_info.get(i).getSize());
                mSegments.add(msgToken.getUrl_prefix() + sign_info.get(i).getName() + msgToken.getUrl_suffix() + sign_info.get(i)
                        .getSign());
            }
            // The list and size replace what the downloader held rather than adding to it, so each
            // token that MsgTokenFilter emits starts its own download with only its own segments.
            downloader.totalSize = desiredSize;
            downloader.urls = mSegments;
            downloader.offset = msgToken.getOffset();

            downloader.startDownload();

            Log.e("DownCloudHelper", "A: sign_info.size() =  " + sign_info.size());
        } else {

            downloader.listener.onDownFinish(DownLoadResult.DOWN_NET_ERROR_CLOUD);
        }
        Log.e("DownCloudHelper", "B: sign_info.size() =  " + (sign_info == null ? 0 : sign_info.size()));
    }
}
