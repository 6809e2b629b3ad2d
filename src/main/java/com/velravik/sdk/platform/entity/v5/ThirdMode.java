package com.velravik.sdk.platform.entity.v5;

/**
 * Whether a third-party login hands over a token or an auth code.
 */
public enum ThirdMode {
    TOKEN(0),
    CODE(1);

    private final int type;

    ThirdMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
