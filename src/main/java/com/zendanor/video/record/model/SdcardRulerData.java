package com.zendanor.video.record.model;

import com.velravik.player.entity.SdPlayInfo;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

/**
 * State of the SD card time ruler that the record screen hands to the live screen: the day and
 * page shown, the ruler's scale and time, the day's records and the SD playback that started.
 */
public class SdcardRulerData {
    public int year;
    public int month;
    public int day;
    public int pageNo;
    public int dayRange;
    public long selectedTime;
    private float currentScale;
    private int currentTime;
    private ArrayList<CloudRecordInfo> records = new ArrayList<>();
    private SdPlayInfo sdPlayInfo;

    public void setCurrentScale(float currentScale) {
        this.currentScale = currentScale;
    }

    public float getScaleFactor() {
        return currentScale;
    }

    public float getTimeScale() {
        return currentScale;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setRecords(ArrayList<CloudRecordInfo> records) {
        this.records = records;
    }

    public ArrayList<CloudRecordInfo> getRecordList() {
        return records;
    }

    public ArrayList<CloudRecordInfo> getTimeSlots() {
        return records;
    }

    public void setSdPlayInfo(SdPlayInfo sdPlayInfo) {
        this.sdPlayInfo = sdPlayInfo;
    }

    public SdPlayInfo getPlayData() {
        return sdPlayInfo;
    }
}
