/*
 * Contract for loading SD-card or cloud record lists, filtering them by tag, formatting the SD
 * card and cancelling requests.
 */
package com.zendanor.video.playback.view;

import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CloudSdCallback {

    /**
     * Mode constants: 1 means SD card and 2 means cloud.
     */
    int TYPE_SD_CARD = 1;
    int TYPE_CLOUD = 2;

    void unsubscribe();

    void formatSdCard(String deviceId, int channel);

    void onRecordList(long ts, int channel, int status);

    void getByTag(CloudMessageTypeEvent type);

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {

    }

}
