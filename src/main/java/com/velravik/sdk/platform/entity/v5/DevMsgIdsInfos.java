/*
 * Pairs a device id with a list of message id strings as plain data, each behind a getter and
 * setter pair.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * The ids of a device's alarm messages.
 */
public class DevMsgIdsInfos {

    private String device_id;

    private java.util.List<String> msg_ids;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public java.util.List<String> getMsg_ids() {
        return msg_ids;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getMsg_ids.
     */
    public void setMsg_ids(java.util.List<String> msg_ids) {
        this.msg_ids = msg_ids;
    }

    @Override
    public String toString() {
        return "DevMsgIdsInfos{" + "device_id=" + device_id + ", " + "msg_ids=" + msg_ids + "}";
    }
}
