package com.garviza.video.plugin.c314.download.task.model;

/**
 * Base of a download request: the channel to download from, and for clip selections the step
 * (1 start picked, 2 end picked) that TimeSelectView2 keeps in type.
 */
public class DownloadTask {
    public int channel;
    public int type;

    public int getChannel() {
        return channel;
    }
}
