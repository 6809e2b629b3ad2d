/*
 * Maps code 1 to start and code 2 to stop for panoramic drawing; getDrawPanoControlType returns
 * null for any other code, so check before calling intVal.
 */
package com.velravik.sdk.device.constant;

public enum DrawPanoControlType {
    DANADRAWPANORAMIC_CMD_START(1),
    DANADRAWPANORAMIC_CMD_STOP(2);

    private final int num;

    DrawPanoControlType(int num) {
        this.num = num;
    }

    public static DrawPanoControlType getDrawPanoControlType(int value) {
        for (DrawPanoControlType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
