/*
 * Groups what is needed to reach a channel's stored segments: a URL prefix and suffix shared by
 * all of them and a list of SignInfo entries, one per segment. It also holds the device, the
 * channel, an offset and a current time. Only getters and setters exist, and no URL is built here.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Signed access to the segments of a channel's cloud records: URL parts and one SignInfo a segment.
 */
public class CloudSecurityToken {

    private String device_id;

    private int chan_no;

    private String url_prefix;

    private String url_suffix;

    private int offset;

    /**
     * A long, while offset is an int; this class fixes no unit for either.
     */
    private long cur_time;

    /**
     * Written fully qualified because the file has no imports. The setter stores the given list
     * itself, so the caller and this object share it, and it stays null until set.
     */
    private java.util.List<SignInfo> sign_info;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getChan_no() {
        return chan_no;
    }

    public void setChan_no(int chan_no) {
        this.chan_no = chan_no;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }

    public String getUrl_suffix() {
        return url_suffix;
    }

    public void setUrl_suffix(String url_suffix) {
        this.url_suffix = url_suffix;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getCur_time() {
        return cur_time;
    }

    public void setCur_time(long cur_time) {
        this.cur_time = cur_time;
    }

    public java.util.List<SignInfo> getSign_info() {
        return sign_info;
    }

    public void setSign_info(java.util.List<SignInfo> sign_info) {
        this.sign_info = sign_info;
    }

    @Override
    public String toString() {
        return "CloudSecurityToken{" + "device_id=" + device_id + ", " + "chan_no=" + chan_no + ", " + "url_prefix=" + url_prefix + ", " + "url_suffix=" + url_suffix + ", " + "offset=" + offset + ", " + "cur_time=" + cur_time + ", " + "sign_info=" + sign_info + "}";
    }
}
