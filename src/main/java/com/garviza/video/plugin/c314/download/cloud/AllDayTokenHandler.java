/*
 * Handles one page of cloud security tokens for the presenter's all-day download, requested from a
 * given timestamp. It reads the first token, adds each segment's size to the presenter's totalSize
 * and its signed URL to urls, and stops at the first segment that ends after timestampEnd. If the
 * range is not yet covered it asks the presenter for the next page; otherwise it starts the
 * download. All state between pages lives in the presenter's fields.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;

import java.util.ArrayList;
import java.util.List;

class AllDayTokenHandler implements rx.functions.Action1<GetCloudSecurityTokensResult> {
    final DownAllDayPresenter presenter;

    final String prefix;

    /**
     * Time this page was requested for; an empty page uses it to choose the next request time.
     */
    final long timestamp;

    AllDayTokenHandler(DownAllDayPresenter presenter, String prefix, long timestamp) {
        this.presenter = presenter;
        this.prefix = prefix;
        this.timestamp = timestamp;
    }

    @Override
    public void call(GetCloudSecurityTokensResult result) {

        CloudSecurityToken cloudToken = result.getCloudSecurityTokens().get(0);
        if (cloudToken != null) {
            presenter.hasMore = true;
            // Token pages raise progress by one each, up to 5, while URLs are gathered.
            if (presenter.progress < 5) {
                presenter.progress++;
                presenter.view.updateProgress(presenter.progress);
            }
            presenter.cloudToken = cloudToken;

            List<SignInfo> sign_info = cloudToken.getSign_info();
            if (sign_info != null && sign_info.size() > 0) {
                Log.e("DownAllDayPresenterImp", "A: sign_info.size() = " + sign_info.size());
                String[] strs = new String[sign_info.size()];
                List<String> mSegments = new ArrayList<String>();
                for (SignInfo signInfo : sign_info) {
                    presenter.totalSize = (int) (presenter.totalSize + signInfo.getSize());
                    Log.i("DownAllDayPresenterImp", "getCloudRecordPlayInfo,sign_info:" + signInfo.toString() +
                            ",这个文件的结束时间：" + (signInfo.getItem_start_time() + signInfo.getItem_time_len()));
                    // A segment ends at its start plus its length. With timestampEnd 1000 and
                    // segments ending at 600, 900 and 1200, all three are added, and the third
                    // clears hasMore and ends the loop.
                    if (presenter.timestampEnd < (signInfo.getItem_start_time() + signInfo.getItem_time_len())) {
                        mSegments.add(cloudToken.getUrl_prefix() + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                        presenter.hasMore = false;
                        break;
                    } else {
                        mSegments.add(cloudToken.getUrl_prefix() + signInfo.getName() + cloudToken.getUrl_suffix() + signInfo.getSign());
                    }
                }

                Log.e("DownAllDayPresenterImp", "A: sign_info.size() = " + sign_info.size());
                presenter.urls.addAll(mSegments);
                // The offset is taken only while it is still 0, so normally the first page's
                // offset is kept.
                if (presenter.offset == 0) {
                    presenter.offset = cloudToken.getOffset();
                    Log.d("DownAllDayPresenterImp", "OFFSET = " + presenter.offset);
                }

                if (presenter.hasMore) {
                    // After a short page of fewer than 10 items, the next request starts 20000
                    // past the last segment's end; after a full page it starts right at that end.
                    if (sign_info.size() < 10) {
                        SignInfo signInfo = sign_info.get(sign_info.size() - 1);
                        presenter.requestSignInfo(signInfo.getItem_start_time() + signInfo.getItem_time_len() + 20000L, 1, prefix);
                    } else {
                        presenter.requestSignInfo(((SignInfo) sign_info.get(sign_info.size() - 1)).getItem_start_time() + ((SignInfo) sign_info.get(sign_info.size() - 1)).getItem_time_len(), 1, prefix);
                    }
                } else {
                    presenter.startDownload();
                }
            } else {
                Log.e("DownAllDayPresenterImp", "sign_info is null or empty!");
                // On an empty page, while this page's time is still before timestampEnd, skip
                // 20000 ahead. Past timestampEnd, download only if something was gathered
                // (totalSize over 1).
                if (timestamp < presenter.timestampEnd) {
                    presenter.requestSignInfo(timestamp + 20000L, 1, prefix);
                } else if (presenter.totalSize > 1) {
                    presenter.startDownload();
                }
            }
        }
    }
}
