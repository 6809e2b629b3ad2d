/*
 * Handles the follow-up pages that requestNextItems asks for by segment name. Like
 * CloudTokenHandler, it adds sizes and signed URLs until a segment ends after timestampEnd, then
 * either requests the next three names or starts the download. It keeps the stripped prefix, so
 * each further request uses the same path.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import java.util.ArrayList;
import java.util.List;

class CloudTokenRetryHandler implements rx.functions.Action1<GetCloudSecurityTokensResult> {
    final CloudDownloader downloader;
    final String prefix;

    CloudTokenRetryHandler(CloudDownloader downloader, String prefix) {
        this.downloader = downloader;
        this.prefix = prefix;
    }

    @Override
    public void call(GetCloudSecurityTokensResult result) {

        // elapsedSeconds is not reset here, so DownTimeoutTask keeps counting from the first
        // page's reply while follow-ups run.
        CloudSecurityToken cloudToken = result.getCloudSecurityTokens().get(0);
        // Progress rises one step per page from CloudTokenHandler's 5 up to 10, even when the
        // token turns out to be null.
        if (downloader.progress < 10) {
            downloader.progress++;
            if (downloader.listener != null)
                downloader.listener.onProgressChange(downloader.progress);
        }
        if (cloudToken != null) {
            Log.i("DownCloudHelper", "cloudSecurityToken :" + cloudToken.toString());
            List<SignInfo> sign_info = cloudToken.getSign_info();
            if (sign_info != null && sign_info.size() > 0) {
                Log.e("DownCloudHelper", "B: sign_info.size() = " + sign_info.size());
                String[] strs = new String[sign_info.size()];
                List<String> mSegments = new ArrayList<String>();
                for (SignInfo signInfo : sign_info) {
                    if (downloader.cancelled) {
                        return;
                    }
                    downloader.totalSize = (int) (downloader.totalSize + signInfo.getSize());
                    Log.i("DownCloudHelper", "getCloudRecordPlayInfo,sign_info:" + signInfo.toString() +
                            ",这个文件的结束时间：" + (signInfo.getItem_start_time() + signInfo.getItem_time_len()));
                    if (downloader.timestampEnd < (signInfo.getItem_start_time() + signInfo.getItem_time_len())) {
                        // A '/' is placed between prefix and name here, which the first page's
                        // URLs do not get.
                        mSegments.add(cloudToken.getUrl_prefix() + "/" + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                        downloader.hasMore = false;
                        break;
                    } else {
                        mSegments.add(cloudToken.getUrl_prefix() + "/" + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                    }
                }

                Log.e("DownCloudHelper", "A: sign_info.size() = " + sign_info.size());
                downloader.urls.addAll(mSegments);
                // hasMore is never set true here; it carries over from CloudTokenHandler until a
                // segment passes timestampEnd.
                if (downloader.hasMore) {
                    downloader.requestNextItems(sign_info.get(sign_info.size() - 1), prefix);
                } else {
                    SignInfo info = sign_info.get(sign_info.size() - 1);
                    Log.e("DownCloudHelper", "END = " + (info.getItem_time_len() + info.getItem_time_len()) + ", timestampEnd = " + downloader.timestampEnd);
                    downloader.startDownload();
                }
            } else {
                // An empty page ends the search and downloads whatever URLs were gathered so far,
                // even if there are none.
                downloader.startDownload();
            }
        }
    }
}
