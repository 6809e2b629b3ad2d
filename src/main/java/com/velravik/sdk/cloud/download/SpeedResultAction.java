/*
 * Turns a cloud speed result into queued downloads. Each video URL is split at
 * "&protocol_version=": the part before it is the download URL, and the parameters after it are
 * scanned for offset, codecs, size, frame gap and length. Each clip updates the shared progress
 * index, the helper's codec fields and the codec cache, then goes on the record queue. The
 * helper's retryHandler is scheduled for the next fetch when next_start_time is nonzero. The latch
 * counts down once per URL, or once when no URLs come back.
 */
package com.velravik.sdk.cloud.download;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.cloud.model.CloudDownloadInfo;
import com.velravik.sdk.cloud.model.CodecInfo;
import com.velravik.sdk.cloud.progress.CodecInfoCache;
import com.velravik.sdk.cloud.progress.DownloadProgress;
import com.velravik.sdk.platform.result.cloud.GetCloudSpeedResult;

import java.util.concurrent.CountDownLatch;

class SpeedResultAction implements rx.functions.Action1<GetCloudSpeedResult> {
    CloudRecordDownloadHelper helper;
    /**
     * Must be nonzero, because it divides the retry delay.
     */
    int speedLevel;
    CountDownLatch latch;

    SpeedResultAction(CloudRecordDownloadHelper helper,
            int speedLevel,
            CountDownLatch latch) {
        this.helper = helper;
        this.speedLevel = speedLevel;
        this.latch = latch;
    }

    @Override
    public void call(GetCloudSpeedResult result) {

        Log.i("CloudRecordDownloadHelper", "  getCloudSpeed  :" + result.getCloudSpeed());
        if (result.getCloudSpeed().video_url != null) {
            // next_start_time is stored as speedOffset; a value of zero means no retry is
            // scheduled.
            helper.speedOffset = result.getCloudSpeed().next_start_time;

            for (String speedUrl : result.getCloudSpeed().video_url){
                // Each URL must contain "&protocol_version=", or indexOf gives -1 and substring
                // throws. For example, "h?a=1&protocol_version=2&size=9" splits into "h?a=1" and
                // "&protocol_version=2&size=9".
                String downloadUrl = speedUrl.substring(0,speedUrl.indexOf("&protocol_version="));
                String video_url = speedUrl.substring(speedUrl.indexOf("&protocol_version="));
                // Because the tail starts with "&", the split gives an empty first piece, then
                // "protocol_version=2" and "size=9".
                String[] video_urls =  video_url.split("&");
                Log.i("CloudRecordDownloadHelper", "  getCloudSpeed String[] strings =      :        " + video_urls);
                // Any parameter missing from the URL keeps the value "1".
                final String defaultValue = "1";
                String offset = defaultValue;
                String videoType = defaultValue;
                String audio_type = defaultValue;
                String size = defaultValue;
                String frame_gap = defaultValue;
                String time_len = defaultValue;

                // Each key is matched with contains, and the value is the text after the first
                // "=", so "size=9" yields "9". A piece such as "a=b=c" would yield only "b".
                for (String cloudSpeed : video_urls) {
                    if (cloudSpeed.contains("offset=")) {
                        offset = cloudSpeed.split("=")[1];
                    }
                    if (cloudSpeed.contains("video_type=")) {
                        videoType = cloudSpeed.split("=")[1];
                    }
                    if (cloudSpeed.contains("audio_type=")) {
                        audio_type = cloudSpeed.split("=")[1];
                    }
                    if (cloudSpeed.contains("frame_gap=")) {
                        frame_gap = cloudSpeed.split("=")[1];
                    }
                    if (cloudSpeed.contains("size=")) {
                        size = cloudSpeed.split("=")[1];
                    }
                    if (cloudSpeed.contains("time_len=")) {
                        time_len = cloudSpeed.split("=")[1];
                    }

                }
                Log.i("CloudRecordDownloadHelper","  getCloudSpeed  &protocol_version=      :        "+
                        video_url);
                Log.w("CloudRecordDownloadHelper", "info.setDownLoadUr  :" + downloadUrl + "   :   " +offset + "   :   " +
                        videoType + "   :   " + audio_type + "   :   " + size + "   :   " + frame_gap + "   :   " + time_len);
                // The frame gap becomes the shared progress index, and the last URL's value wins
                // when several come back. Each parseInt throws on non-numeric text, which stops
                // this call before the clip is queued.
                DownloadProgress.getInstance().setIndex(Integer.parseInt(frame_gap));
                CloudDownloadInfo info = new CloudDownloadInfo();
                // Lengths add up across URLs and across calls and feed the retry delay below; two
                // clips with time_len 60 give 120.
                helper.speedRequestCount += Integer.parseInt(time_len);
                info.setTimeLen(Integer.parseInt(time_len));
                info.setOffset(Integer.parseInt(offset));
                info.setSize(Integer.parseInt(size));
                info.setDownloadUrl(downloadUrl);
                // The helper keeps only the latest codec pair, and the same pair is stored in the
                // codec cache under the helper's device id.
                helper.audioCodec = Integer.parseInt(audio_type);
                helper.videoCodec = Integer.parseInt(videoType);
                CodecInfo codecInfo = new CodecInfo();
                codecInfo.setDeviceId(helper.deviceId);
                codecInfo.setAudioCodec(helper.audioCodec);
                codecInfo.setVideoCodec(helper.videoCodec);
                CodecInfoCache.getInstance().putCodecInfo(helper.deviceId, codecInfo);
                Log.w("CloudRecordDownloadHelper", "info.setDownLoadUr  :" + info.toString());
                try {
                    // put blocks while the queue is full; an interrupt drops this clip and
                    // restores the interrupt flag.
                    helper.recordQueue.put(info);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                // Retry is scheduled only when next_start_time is nonzero, and removeMessages
                // first leaves one pending retry. With a count of 120 and a speed level of 2, the delay
                // is 120000/2 - 30000 = 30000 ms. A negative delay runs at once.
                if (helper.speedOffset != 0) {
                    helper.retryHandler.removeMessages(0);
                    helper.retryHandler.sendEmptyMessageDelayed(0,
                            (helper.speedRequestCount*1000)/speedLevel
                            - 30000);
                }
                // Counts down once per URL, after the clip has been queued or dropped.
                latch.countDown();
            }
        } else {
            // With no URLs, a nonzero next_start_time sends a retry at once rather than after a
            // delay.
            helper.speedOffset = result.getCloudSpeed().next_start_time;
            if (helper.speedOffset != 0) {
                helper.retryHandler.removeMessages(0);
                helper.retryHandler.sendEmptyMessage(0);
            }
            latch.countDown();
        }

    }
}
