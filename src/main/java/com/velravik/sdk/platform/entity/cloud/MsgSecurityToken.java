/*
 * Holds two parallel sets of access data for one alarm message. url_prefix, url_suffix and
 * sign_info serve the video, and att_url_prefix, att_url_suffix and att_info serve the picture.
 * Each set pairs shared URL parts with a list of per-segment SignInfo entries. The class only
 * stores these values and joins nothing itself.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Signed access to the video (sign_info) and picture (att_info) segments of an alarm message.
 */
public class MsgSecurityToken {

    private String device_id;

    private String url_prefix;

    private String url_suffix;

    private int offset;

    /**
     * time_len and playable_time_len are set independently through their own setters, and neither
     * is derived from the other.
     */
    private int time_len;

    private int playable_time_len;

    /**
     * The setter keeps the caller's list itself, not a copy, and the field is null until set; the
     * same holds for att_info.
     */
    private java.util.List<SignInfo> sign_info;

    private String att_url_prefix;

    private String att_url_suffix;

    /**
     * Used with att_url_prefix and att_url_suffix, not with the video URL parts.
     */
    private java.util.List<SignInfo> att_info;


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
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

    public int getTime_len() {
        return time_len;
    }

    public void setTime_len(int time_len) {
        this.time_len = time_len;
    }

    public int getPlayable_time_len() {
        return playable_time_len;
    }

    public void setPlayable_time_len(int playable_time_len) {
        this.playable_time_len = playable_time_len;
    }

    public java.util.List<SignInfo> getSign_info() {
        return sign_info;
    }

    public void setSign_info(java.util.List<SignInfo> sign_info) {
        this.sign_info = sign_info;
    }

    public String getAtt_url_prefix() {
        return att_url_prefix;
    }

    public void setAtt_url_prefix(String att_url_prefix) {
        this.att_url_prefix = att_url_prefix;
    }

    public String getAtt_url_suffix() {
        return att_url_suffix;
    }

    public void setAtt_url_suffix(String att_url_suffix) {
        this.att_url_suffix = att_url_suffix;
    }

    public java.util.List<SignInfo> getAtt_info() {
        return att_info;
    }

    public void setAtt_info(java.util.List<SignInfo> att_info) {
        this.att_info = att_info;
    }

    @Override
    public String toString() {
        // Prints both lists through SignInfo.toString, one entry per segment.
        return "MsgSecurityToken{" + "device_id=" + device_id + ", " + "url_prefix=" + url_prefix + ", " + "url_suffix=" + url_suffix + ", " + "offset=" + offset + ", " + "time_len=" + time_len + ", " + "playable_time_len=" + playable_time_len + ", " + "sign_info=" + sign_info + ", " + "att_url_prefix=" + att_url_prefix + ", " + "att_url_suffix=" + att_url_suffix + ", " + "att_info=" + att_info + "}";
    }
}
