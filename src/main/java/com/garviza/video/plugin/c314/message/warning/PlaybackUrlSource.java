/*
 * Contract for fetching an alarm push message's playback data on a device, either as URLs or as
 * progress.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public interface PlaybackUrlSource {

    void fetchPlaybackUrls(String deviceId, PushMsg pushMsg);

    void fetchPlaybackUrlsAsync(String deviceId, PushMsg pushMsg);

}
