/*
 * Tracks, in one process-wide set, which stream kinds are active for each device id and channel;
 * watch adds an entry, unwatch removes it, and the isPlaying methods test whether an entry is
 * present.
 */
package com.velravik.sdk.device.helper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which streams of which device channel are playing.
 */
public class StateMonitor {

    public enum Type {
        LIVE_VIDEO,
        LIVE_AUDIO,
        LIVE_TALKBACK,
        SD_RECORD,
        CLOUD_RECORD
    }

    private static final StateMonitor INSTANCE = new StateMonitor();

    /**
     * Wrapped with synchronizedSet so that each single add, remove and contains call is
     * synchronized on the set; entries are strings, so a second watch of the same stream adds
     * nothing and one unwatch clears it.
     */
    private final Set<String> playing = Collections.synchronizedSet(new HashSet<String>());

    public static StateMonitor getInstance() {
        return INSTANCE;
    }

    public void watch(Type type, String id, int channel) {
        playing.add(key(type, id, channel));
    }

    public void unwatch(Type type, String id, int channel) {
        playing.remove(key(type, id, channel));
    }

    public boolean isPlayingLiveVideo(String id, int channel) {
        return playing.contains(key(Type.LIVE_VIDEO, id, channel));
    }

    public boolean isPlayingLiveAudio(String id, int channel) {
        return playing.contains(key(Type.LIVE_AUDIO, id, channel));
    }

    public boolean isPlayingLiveTalkback(String id, int channel) {
        return playing.contains(key(Type.LIVE_TALKBACK, id, channel));
    }

    /**
     * For example, LIVE_AUDIO with id "cam1" and channel 2 gives "LIVE_AUDIO/cam1/2"; a null id
     * becomes the text "null" in the key.
     */
    private static String key(Type type, String id, int channel) {
        return type + "/" + id + "/" + channel;
    }
}
