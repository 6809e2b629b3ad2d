/*
 * Download task that sets only the channel field it inherits.
 */
package com.garviza.video.plugin.c314.download.task.model;

public class ClipDownloadTask extends DownloadTask {

    public ClipDownloadTask(int channel) {
        this.channel = channel;
    }
}
