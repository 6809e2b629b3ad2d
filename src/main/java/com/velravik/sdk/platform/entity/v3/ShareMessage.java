/*
 * Holds a device-sharing message body as plain data: device id, sharing user and an int share
 * state, each behind a getter and setter pair. Unlike LockMessage, it does not extend PushMsgBody.
 */
package com.velravik.sdk.platform.entity.v3;

/**
 * Body of a device-sharing message: device, the sharing user and the share state.
 */
public class ShareMessage {

    private String device_id;

    private String share_user;

    /**
     * A raw number with no mapping here; it reads 0 until set.
     */
    private int share_state;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getShare_user() {
        return share_user;
    }

    public void setShare_user(String share_user) {
        this.share_user = share_user;
    }

    public int getShare_state() {
        return share_state;
    }

    public void setShare_state(int share_state) {
        this.share_state = share_state;
    }

    @Override
    public String toString() {
        return "ShareMessage{" + "device_id=" + device_id + ", " + "share_user=" + share_user + ", " + "share_state=" + share_state + "}";
    }
}
