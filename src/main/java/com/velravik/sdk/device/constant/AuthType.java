/*
 * A single auth type whose int, 1, is what SdkManager.setUser sends. getAuthType returns null for
 * any other int.
 */
package com.velravik.sdk.device.constant;

public enum AuthType {
    TOKEN(1);

    private final int num;

    AuthType(int num) {
        this.num = num;
    }

    public static AuthType getAuthType(int value) {
        for (AuthType item : values()) {
            if (item.num == value) return item;
        }
        return null;
    }

    public int intVal() {
        return num;
    }
}
