/*
 * Handles the first token page of a time-range download, as requested by requestSignInfo. It
 * resets the timeout count, turns each segment of the first token into a signed URL, adds the
 * segment's size to totalSize, and stops at the first segment that ends after timestampEnd. If the
 * range is not yet covered, it asks for further items by name through requestNextItems, which
 * hands later pages to CloudTokenRetryHandler; otherwise it starts the download.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.video.constant.DownLoadResult;

import java.util.ArrayList;
import java.util.List;

class CloudTokenHandler implements rx.functions.Action1<GetCloudSecurityTokensResult> {
    final CloudDownloader downloader;

    CloudTokenHandler(CloudDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call(GetCloudSecurityTokensResult result) {

        CloudSecurityToken cloudToken = result.getCloudSecurityTokens().get(0);
        // Any reply counts as activity, so DownTimeoutTask's 15-tick count starts over.
        downloader.elapsedSeconds = 0;
        if (cloudToken != null) {
            downloader.hasMore = true;
            // Capped at 5 here; later pages may take it up to 10.
            if (downloader.progress < 5) {
                downloader.progress++;
                downloader.listener.onProgressChange(downloader.progress);
            }
            downloader.cloudToken = cloudToken;

            List<SignInfo> sign_info = cloudToken.getSign_info();

            if (sign_info != null && sign_info.size() > 0) {
                Log.e("DownCloudHelper", "A: sign_info.size() = " + sign_info.size());
                String[] strs = new String[sign_info.size()];
                List<String> mSegments = new ArrayList<String>();
                for (SignInfo signInfo : sign_info) {
                    // Checked for each segment, so a cancel during the loop adds no more URLs and
                    // starts nothing.
                    if (downloader.cancelled) {
                        return;
                    }
                    downloader.totalSize = (int) (downloader.totalSize + signInfo.getSize());
                    Log.i("DownCloudHelper", "getCloudRecordPlayInfo,sign_info:" + signInfo.toString() +
                            ",这个文件的结束时间：" + (signInfo.getItem_start_time() + signInfo.getItem_time_len()));
                    // A segment ends at its start plus its length. With timestampEnd 1000 and
                    // segments ending at 600, 900 and 1200, all three are added, and the third
                    // stops the loop with hasMore false.
                    if (downloader.timestampEnd < (signInfo.getItem_start_time() + signInfo.getItem_time_len())) {
                        mSegments.add(cloudToken.getUrl_prefix() + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                        downloader.hasMore = false;
                        break;
                    } else {
                        mSegments.add(cloudToken.getUrl_prefix() + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                    }
                }

                downloader.urls.addAll(mSegments);
                // Taken only while still 0, so the first page's offset is the one kept.
                if (downloader.offset == 0) {
                    downloader.offset = cloudToken.getOffset();
                    Log.d("DownCloudHelper", "OFFSET = " + downloader.offset);
                }

                if (downloader.hasMore) {
                    // Follow-up requests use the URL prefix with everything up to the third '/'
                    // removed by stripUrlPrefix.
                    downloader.requestNextItems(sign_info.get(sign_info.size() - 1),
                            downloader.stripUrlPrefix(cloudToken.getUrl_prefix()));
                } else {
                    SignInfo info = sign_info.get(sign_info.size() - 1);
                    Log.e("DownCloudHelper", "END = " + (info.getItem_time_len() + info.getItem_time_len()) + ", timestampEnd = " + downloader.timestampEnd);
                    downloader.startDownload();
                }
            } else {
                Log.e("DownCloudHelper", "sign_info is null or empty!");
                // An empty first page leaves nothing to download, so the run ends with DOWN_FAIL.
                if (downloader.listener != null)
                    downloader.listener.onDownFinish(DownLoadResult.DOWN_FAIL);
            }
        }
    }
}
