package com.velravik.player.entity;

/**
 * What the cloud screen learns when cloud playback starts.
 */
public class CloudPlayInfo {
    boolean cloudOpened;

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }
}
