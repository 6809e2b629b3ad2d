/*
 * Maps codecs to ints, with video codecs from 1 and audio codecs from 100. getDataCode scans the
 * values in order, so an int such as 4 or 99 gives null.
 */
package com.velravik.sdk.device.constant;

public enum DataCode {
    H264(1),
    H265(2),
    MJPEG(3),
    PCM(100),
    G711A(101),
    G711U(102),
    AAC(103);

    private final int num;

    DataCode(int num) {
        this.num = num;
    }

    public static DataCode getDataCode(int value) {
        for (DataCode item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
