package com.velravik.player.entity;

import com.velravik.player.model.SdChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cloud screen learns when SD playback starts.
 */
public class SdPlayInfo {
    /** The card's recordings that play, the first one first. */
    final List<SdChannel> records = new ArrayList<>();

    public List<SdChannel> getRecords() {
        return records;
    }
}
