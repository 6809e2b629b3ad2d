/*
 * Holds the data of an alarm notification for a media call: an alarm id, two device identifiers
 * and a role, with getters and setters. It does not extend MediaControlParam; functionName is
 * fixed by its initializer to "startPluginAlarmView" and has no accessor, and role starts as
 * "owner".
 */
package com.garviza.huawei.remote.mediacontrol;

import com.garviza.foundation.privacy.LogRedactor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON "deviceId" fills hiLinkDeviceId and "uuid" fills garvizaDeviceId. The fixed
 * serialVersionUID keeps serialized instances compatible across field changes.
 */
public class MediaControlNotifyMessageParam implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String functionName = "startPluginAlarmView";
    protected String alarmId;

    @SerializedName("deviceId")
    protected String hiLinkDeviceId;
    @SerializedName("uuid")
    protected String garvizaDeviceId;
    /**
     * Stays "owner" unless setRole or incoming data replaces it.
     */
    protected String role = "owner";

    public String getAlarmId() {
        return alarmId;
    }

    public String getGarvizaDeviceId() {
        return garvizaDeviceId;
    }

    public String getHiLinkDeviceId() {
        return hiLinkDeviceId;
    }

    public String getRole() {
        return role;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setGarvizaDeviceId(String garvizaDeviceId) {
        this.garvizaDeviceId = garvizaDeviceId;
    }

    public void setHiLinkDeviceId(String hiLinkDeviceId) {
        this.hiLinkDeviceId = hiLinkDeviceId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Redacts the alarm id and both device identifiers for logs but prints role in plain text;
     * functionName is left out.
     */
    @Override
    public String toString() {
        return "MediaControlNotifyMessageParam{" +
                ", alarmId='" + LogRedactor.redact(alarmId) + '\'' +
                ", hiLinkDeviceId='" + LogRedactor.redact(hiLinkDeviceId) + '\'' +
                ", garvizaDeviceId='" + LogRedactor.redact(garvizaDeviceId) + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
