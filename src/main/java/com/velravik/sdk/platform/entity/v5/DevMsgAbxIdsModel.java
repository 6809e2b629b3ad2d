/*
 * Pairs a device id with a count as plain data, each behind a getter and setter pair; count reads
 * 0 until set, and toString prints both fields.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * Count of a device's alarm messages.
 */
public class DevMsgAbxIdsModel {

    private String device_id;

    private int count;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "DevMsgAbxIdsModel{" + "device_id=" + device_id + ", " + "count=" + count + "}";
    }
}
