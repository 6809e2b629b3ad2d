/*
 * Keeps one PlaybackStatus per device id, creating it on first request and returning the same
 * object afterwards. The map is created together with the singleton in getInstance, so getStatus
 * needs an instance obtained there.
 */
package com.fenravio.libijkplayer.report.status;

import java.util.HashMap;

/**
 * 按 key 获取对应的播放状态，不存在时创建
 */
public class PlaybackStatusRegistry {
    private static PlaybackStatusRegistry instance;
    private static HashMap<String, PlaybackStatus> instances;

    public static PlaybackStatusRegistry getInstance() {
        if (instance == null) {
            instance = new PlaybackStatusRegistry();
            instances =  new HashMap<>();
        }
        return instance;
    }

    public PlaybackStatus getStatus(String deviceId) {
        PlaybackStatus ps = instances.get(deviceId);
        if (ps == null) {
            ps = new PlaybackStatus();
            instances.put(deviceId, ps);
        }
        return ps;

    }
}
