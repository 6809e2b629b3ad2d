/*
 * valueOf(int) turns 1 into OPEN and any other value, such as 2 or -1, into CLOSE. intVal gives 0
 * or 1 back.
 */
package com.garviza.video.plugin.c314.setting.safeguard.bean;

/**
 * Whether the camera guards by its plan.
 */
public enum GuardStatus {
    CLOSE(0),
    OPEN(1);

    private final int value;

    GuardStatus(int value) {
        this.value = value;
    }

    public int intVal() {
        return value;
    }

    public static GuardStatus valueOf(int value) {
        return value == 1 ? OPEN : CLOSE;
    }
}
