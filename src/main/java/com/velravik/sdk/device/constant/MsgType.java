/*
 * Maps message kinds to the codes 0 to 2, and get returns null for other codes; here video is 0
 * and audio 1, unlike DataType, where they are 1 and 2.
 */
package com.velravik.sdk.device.constant;

public enum MsgType {
    video_stream(0),
    audio_stream(1),
    dana_data(2);

    private final int num;

    MsgType(int num) {
        this.num = num;
    }

    public static MsgType get(int value) {
        for (MsgType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
