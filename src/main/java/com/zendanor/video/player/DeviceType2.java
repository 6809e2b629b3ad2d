/*
 * Maps integer device-type codes to named models and back: intVal gives a constant's code, and
 * getDeviceType reverses it.
 */
package com.zendanor.video.player;

public enum DeviceType2 {
    Q1(0), Q1Lite(1), H1(2), H1Pro(3), C314(4);
    private int device_type;

    DeviceType2(int device_type) {
        this.device_type = device_type;
    }

    public int intVal() {
        return device_type;
    }

    /**
     * Any code that is unmatched falls back to Q1. For example, 7 matches none of 2, 3, 1 or 4 and
     * returns Q1, just as 0 does.
     */
    public static DeviceType2 getDeviceType(int value) {
        if (H1.intVal() == value) {
            return H1;
        } else if (H1Pro.intVal() == value) {
            return H1Pro;
        } else if (Q1Lite.intVal() == value) {
            return Q1Lite;
        } else if (C314.intVal() == value) {
            return C314;
        } else {
            return Q1;
        }
    }
}
