/*
 * Holds what is known about one device's cloud storage: the device and its id, the used and opened
 * flags, the shown state and the user cloud info. It also carries the timeline and playback values
 * that screens pass along with it. Every member is a plain field with a getter and a setter, or is
 * public. Nothing is checked or derived, so callers must keep related fields, such as device and
 * deviceId, consistent themselves.
 */
package com.zendanor.video.cloud.model;

import com.velravik.player.entity.CloudPlayInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

/**
 * Cloud storage service of one device: the device, its user cloud info and the state worked out
 * from it by CloudInfoProvider.
 */
public class CloudInfo {
    private Device device;
    private String deviceId;
    private boolean used;
    private boolean opened;
    /**
     * Null means no state has been set yet; CloudInfoComparator sorts such infos after all others.
     */
    private CloudDetailState detailState;
    private UserCloudInfo userCloudInfo;
    /** The timeline state that the cloud screen hands to the live screen with this info. */
    public int year;
    /**
     * The selected day is stored as three separate numbers; this class does not check their
     * ranges.
     */
    public int month;
    public int day;
    public int pageNo;
    public int dayRange;
    public long selectedTime;
    public boolean clipsPlaying;
    public long playableTimeLen;
    /**
     * The list is stored as given, not copied, so changes made through getRecords are seen by
     * every holder of this info.
     */
    private ArrayList<CloudRecordInfo> records;
    private float currentScale;
    private int currentTime;
    private CloudPlayInfo cloudPlayInfo;

    public void setRecords(ArrayList<CloudRecordInfo> records) {
        this.records = records;
    }

    public void setCurrentScale(float currentScale) {
        this.currentScale = currentScale;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public ArrayList<CloudRecordInfo> getRecords() {
        return records;
    }

    /**
     * Returns the value stored by setCurrentScale; there is no separate scale factor field.
     */
    public float getScaleFactor() {
        return currentScale;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public CloudPlayInfo getPlayInfo() {
        return cloudPlayInfo;
    }

    public void setCloudPlayInfo(CloudPlayInfo cloudPlayInfo) {
        this.cloudPlayInfo = cloudPlayInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public CloudDetailState getDetailState() {
        return detailState;
    }

    public void setDetailState(CloudDetailState detailState) {
        this.detailState = detailState;
    }

    /**
     * getCloudStatus and getDetailState, and their setters, read and write the same detailState
     * field, so a value set through either pair is seen by both.
     */
    public CloudDetailState getCloudStatus() {
        return detailState;
    }

    public void setCloudStatus(CloudDetailState cloudStatus) {
        this.detailState = cloudStatus;
    }

    public UserCloudInfo getUserCloudInfo() {
        return userCloudInfo;
    }

    public void setUserCloudInfo(UserCloudInfo userCloudInfo) {
        this.userCloudInfo = userCloudInfo;
    }

    /** The cloud service itself: when it was created, its record cycle and type, and its expiry. */
    public UserCloudInfo getServiceInfo() {
        // Returns the same object as getUserCloudInfo.
        return userCloudInfo;
    }

    @Override
    public String toString() {
        // Leaves out the device, the user cloud info, the records and the timeline fields, so the
        // text stays short.
        return "CloudInfo{deviceId=" + deviceId + ", used=" + used + ", opened=" + opened + ", detailState=" + detailState + "}";
    }
}
