/*
 * Requests message security tokens for an alarm recording, keyed by the push message's creation
 * time, and routes the result to a RecordCallback through the action classes. fetchPlaybackUrls
 * passes the result through SecurityTokenFilterFunc and builds full URLs per token.
 * fetchPlaybackUrlsAsync skips that filter, subscribes on a new thread, delivers on the Android
 * main thread, and reports only sizes and progress. Both send the same request arguments with a
 * fresh random sequence number.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.message.download.RecordCallback;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.service.CloudService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Random;

public class PlaybackUrlLoader implements PlaybackUrlSource {

    /**
     * The action classes read this field directly and skip their callbacks when it is null.
     */
    RecordCallback presenter;

    public PlaybackUrlLoader(RecordCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void fetchPlaybackUrls(String deviceId, PushMsg pushMsg) {
        Log.e("xyz-cloud-speedup", "getUrl 云录像播放下载器中.. 准备获取告警短视频播放信息");
        int msgSeq = randomRequestId();
        int clearMode = 2;
        int readCache = 0;
        // 5 * 60 * 1000 gives 300000 milliseconds, five minutes.
        long MILLISEC_OF_5MINES = 5 * 60 * 1000;
        Velravik.get().getCloudService();
        // Unlike the async variant, no subscribeOn or observeOn is applied to this chain.
        CloudService.getService().getMsgSecurityTokens(msgSeq, deviceId, pushMsg.getCreateTime(),
                        clearMode, readCache, MILLISEC_OF_5MINES, true)
                .flatMap(new SecurityTokenFilterFunc(this))
                .subscribe(new PlaybackUrlListAction(this), new PlaybackUrlErrorAction(this));
    }

    @Override
    public void fetchPlaybackUrlsAsync(String deviceId, PushMsg pushMsg) {
        int msgSeq = randomRequestId();
        int clearMode = 2;
        int readCache = 0;
        long MILLISEC_OF_5MINES = 5 * 60 * 1000;
        Velravik.get().getCloudService();
        CloudService.getService().getMsgSecurityTokens(msgSeq, deviceId, pushMsg.getCreateTime(),
                        clearMode, readCache, MILLISEC_OF_5MINES, true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlaybackInfoAction(this), new PlaybackInfoErrorAction(this));
    }

    /**
     * Each call creates a new Random and returns the absolute value of its next int.
     */
    public static int randomRequestId() {
        Random seq = new Random();
        return Math.abs(seq.nextInt());
    }
}
