/*
 * Maps the integer codes 1 and 2 to video and audio data; getDataType returns null for any other
 * code, so callers must check it.
 */
package com.velravik.sdk.device.constant;

public enum DataType {
    VIDEO_DATA(1),
    AUDIO_DATA(2);

    private final int num;

    DataType(int num) {
        this.num = num;
    }

    public static DataType getDataType(int value) {
        for (DataType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
