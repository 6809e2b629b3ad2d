/*
 * Declares start and stop, plus a long-to-long toLocalTime conversion.
 */
package com.zendanor.video.playback.view;

public interface TimeConverter {

    void start();

    void stop();

    long toLocalTime(long ts);

}
