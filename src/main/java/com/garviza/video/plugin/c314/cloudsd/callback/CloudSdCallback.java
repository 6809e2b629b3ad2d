package com.garviza.video.plugin.c314.cloudsd.callback;

import java.util.List;

/**
 * Receives the days ("yyyy-MM-dd") that have cloud records, or the error of the query.
 */
public interface CloudSdCallback {
    void onLoaded(List<String> dates);

    void onError(Throwable e);
}
