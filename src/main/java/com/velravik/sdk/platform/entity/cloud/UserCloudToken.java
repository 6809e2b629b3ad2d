/*
 * Pairs a token string with its expiry time, both read and written through plain accessors;
 * nothing here checks the expiry against the clock.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A token for the user's cloud purchase pages.
 */
public class UserCloudToken {

    private String token;

    private long expireTime;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        // Prints the token in full.
        return "UserCloudToken{" + "token=" + token + ", " + "expireTime=" + expireTime + "}";
    }
}
