/*
 * Plain data for one stored segment; the security tokens hold lists of these next to their shared
 * URL prefix and suffix. There are only getters and setters.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * One stored segment of a cloud record: object name, signature for its URL, size, length and start.
 */
public class SignInfo {

    private String name;

    private String sign;

    private long size;

    /**
     * time_len, item_time_len, item_start_time and size are each set on their own, and the class
     * derives none of them from another.
     */
    private int time_len;

    private long item_start_time;

    private int item_time_len;

    /**
     * A per-segment result code kept as a raw int; this class gives no meaning to its values.
     */
    private int ret_code;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getTime_len() {
        return time_len;
    }

    public void setTime_len(int time_len) {
        this.time_len = time_len;
    }

    public long getItem_start_time() {
        return item_start_time;
    }

    public void setItem_start_time(long item_start_time) {
        this.item_start_time = item_start_time;
    }

    public int getItem_time_len() {
        return item_time_len;
    }

    public void setItem_time_len(int item_time_len) {
        this.item_time_len = item_time_len;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    @Override
    public String toString() {
        // Includes the sign string in full.
        return "SignInfo{" + "name=" + name + ", " + "sign=" + sign + ", " + "size=" + size + ", " + "time_len=" + time_len + ", " + "item_start_time=" + item_start_time + ", " + "item_time_len=" + item_time_len + ", " + "ret_code=" + ret_code + "}";
    }
}
