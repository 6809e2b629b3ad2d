/*
 * Lists the connection kinds, each tied to a fixed string that getMagicName returns; DOWNLOAD and
 * DOWN_LOAD are separate constants with different strings.
 */
package com.velravik.sdk.device.constant;

public enum ConnectWay {
    DOWNLOAD("VIDEO_DOWNLOAD"),
    VIDEO("VIDEO_CONN"),
    AUDIO("AUDIO_CONN"),
    CMD("OTHER_CONN"),
    LOCAL_SNAP("SD_CONN"),
    DOWN_LOAD("DOWN_LOAD"),
    VIDEO_CONN_4K("VIDEO_CONN_4K");
    private String magicName;

    ConnectWay(String magicName) {
        this.magicName = magicName;
    }

    public String getMagicName() {
        return magicName;
    }
}
