/*
 * Holds one audio or video frame: its payload, codec and type tags, sequencing, timing and
 * playback-speed hints, all in plain mutable fields set one by one through setters. checkNull
 * reports the frame as incomplete when the code tag, the type tag or the payload is missing, so a
 * caller can reject the frame before reading it. toString prints the metadata but leaves out the
 * payload bytes, so logging a frame does not dump its data.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.util.Checkable;

public class AvData implements Checkable {
    /**
     * Public, static and not final, so an assignment anywhere changes the value that every reader
     * sees.
     */
    public static int NEED_TO_CONTROL_SPEED = 1;
    int ch_no;
    byte[] data;
    DataCode data_code;
    DataType data_type;
    boolean gentleInterrupt;
    int key_frame;
    int seq;
    int size;
    long time_stamp;
    int total_seq;
    int type;
    /**
     * Defaults to 1, and needToControlSpeed defaults to 0; a frame keeps these values when their
     * setters are never called.
     */
    int speedValue = 1;
    int needToControlSpeed = 0;
    /**
     * Has no getter or setter here, so only code in this package can read or write it.
     */
    int lose = 0;

    public int getCh_no() {
        return this.ch_no;
    }

    public byte[] getData() {
        return this.data;
    }

    public DataCode getData_code() {
        return this.data_code;
    }

    public DataType getData_type() {
        return this.data_type;
    }
    /**
     * toString leaves this field out, along with type, speedValue, gentleInterrupt, lose and the
     * payload.
     */
    int frameGap;

    public int getFrameGap() {
        return frameGap;
    }

    public int getKey_frame() {
        return this.key_frame;
    }

    public int getNeedToControlSpeed() {
        return needToControlSpeed;
    }

    public int getSeq() {
        return this.seq;
    }

    public int getSize() {
        return this.size;
    }

    public int getSpeedValue() {
        return speedValue;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public int getTotal_seq() {
        return this.total_seq;
    }

    public int getType() {
        return this.type;
    }

    public boolean isGentleInterrupt() {
        return this.gentleInterrupt;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public void setFrameGap(int frameGap) {
        this.frameGap = frameGap;
    }

    /**
     * Takes no argument and only sets the flag; nothing here clears it, so a marked frame stays
     * marked.
     */
    public void setGentleInterrupt() {
        this.gentleInterrupt = true;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public void setNeedToControlSpeed(int needToControlSpeed) {
        this.needToControlSpeed = needToControlSpeed;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSpeedValue(int speedValue) {
        this.speedValue = speedValue;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setTotal_seq(int total_seq) {
        this.total_seq = total_seq;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AvData{" +
                "data_type=" + data_type +
                ", data_code=" + data_code +
                ", needToControlSpeed=" + needToControlSpeed +
                ", ch_no=" + ch_no +
                ", key_frame=" + key_frame +
                ", time_stamp=" + time_stamp +
                ", total_seq=" + total_seq +
                ", seq=" + seq +
                ", size=" + size +
                '}';
    }

    /**
     * Returns true when data_code, data_type or data is null; a frame whose payload is empty but
     * not null passes the check.
     */
    @Override
    public boolean checkNull() {
        return data_code == null || data_type == null ||
                data == null;
    }
}
