package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cloud screen learns when cloud playback starts.
 */
public class CloudPlayInfo {
    boolean cloudOpened;
    /** The recordings that play, the first one first. */
    final List<CloudRecordPlayInfo> playInfos = new ArrayList<>();

    public List<CloudRecordPlayInfo> getPlayInfos() {
        return playInfos;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }
}
