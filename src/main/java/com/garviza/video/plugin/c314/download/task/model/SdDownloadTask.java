/*
 * Download task for an SD-card time range on a channel. The default type is downSD unless a
 * constructor or setter overrides it. The setters let the range and type change after
 * construction, and the getters expose them.
 */
package com.garviza.video.plugin.c314.download.task.model;

import com.garviza.video.plugin.c314.download.type.DownloadType;

public class SdDownloadTask extends DownloadTask{
    private long timestampEnd;
    private long timestampStart;
    /**
     * Defaults to downSD; the four-argument constructor or setType switches it, for example to
     * downSDCilps.
     */
    private DownloadType type = DownloadType.downSD;

    public SdDownloadTask(long timestampStart,long timestampEnd,int channel) {
        this.channel = channel;
        this.timestampEnd = timestampEnd;
        this.timestampStart = timestampStart;
    }

    /**
     * Same as the three-argument constructor, but replaces the default type with the one given.
     */
    public SdDownloadTask(long timestampStart,long timestampEnd,int channel, DownloadType type) {
        this.channel = channel;
        this.timestampEnd = timestampEnd;
        this.timestampStart = timestampStart;
        this.type = type;
    }

    public void setTimestampEnd(long timestampEnd) {
        this.timestampEnd = timestampEnd;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }

    public void setType(DownloadType type) {
        this.type = type;
    }

    public DownloadType getType() {
            return type;
        }

    public long getTimestampEnd() {
            return timestampEnd;
        }

    public long getTimestampStart() {
            return timestampStart;
        }

}
