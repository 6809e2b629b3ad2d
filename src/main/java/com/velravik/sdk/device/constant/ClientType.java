/*
 * A single client type with the int 1. getClientType returns that constant for 1 and null for any
 * other value.
 */
package com.velravik.sdk.device.constant;

public enum ClientType {
    PHONE_ANDROID(1);

    private final int num;

    ClientType(int num) {
        this.num = num;
    }

    public static ClientType getClientType(int value) {
        for (ClientType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
