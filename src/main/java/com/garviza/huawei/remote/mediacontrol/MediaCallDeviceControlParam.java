/*
 * Holds a device-control request for a media call: the inherited call fields plus a string control
 * type and a ControlValue with three integer settings. getType turns the raw control type string
 * into the Type enum, and toString builds a log line that passes the three identifiers through
 * LogRedactor while printing the other fields as they are.
 */
package com.garviza.huawei.remote.mediacontrol;

import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.foundation.logger.Log;

import java.io.Serializable;

public class MediaCallDeviceControlParam extends MediaControlParam implements Serializable {

    public enum Type {
        UNKNOWN,
        INTERCOM,
        PTZ_CONTROL
    }

    public String controlType;
    public ControlValue controlValue;


    /**
     * Matches controlType exactly and case-sensitively, so "Intercom" gives UNKNOWN plus an error
     * log; controlType must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public Type getType() {
        final String param = controlType;
        switch (param) {
            case "intercom":
                return Type.INTERCOM;
            case "ptzControl":
                return Type.PTZ_CONTROL;
            default: {
                Log.e("MediaCallDeviceControlParam", "unknown param:" + controlType);
                return Type.UNKNOWN;
            }
        }
    }

    @Override
    public String toString() {
        return "MediaCallDeviceControlParam{" +
                "controlType='" + controlType + '\'' +
                ", controlValue=" + controlValue +
                ", functionName='" + functionName + '\'' +
                ", accessId='" + LogRedactor.redact(accessId) + '\'' +
                ", deviceId='" + LogRedactor.redact(deviceId) + '\'' +
                ", thirdPartyDeviceId='" + LogRedactor.redact(thirdPartyDeviceId) + '\'' +
                ", role='" + role + '\'' +
                ", cloudSettingType='" + cloudSettingType + '\'' +
                '}';
    }

    /**
     * Plain holder of three int settings; the constants are grouped by prefix to match the field
     * names: INTERCOM_* with intercom, PTZ_ACTION_* with ptzControl, PTZ_ORIENTATION_* with
     * orientation.
     */
    public static class ControlValue {
        public static final int INTERCOM_OFF = 0;
        public static final int INTERCOM_ON = 1;

        public static final int PTZ_ACTION_HOLD_END = 0;
        public static final int PTZ_ACTION_HOLD_BEGIN = 1;
        public static final int PTZ_ACTION_CLICK = 2;

        public static final int PTZ_ORIENTATION_UP = 0;
        public static final int PTZ_ORIENTATION_RIGHT = 1;
        public static final int PTZ_ORIENTATION_DOWN = 2;
        public static final int PTZ_ORIENTATION_LEFT = 3;

        public int intercom;
        public int ptzControl;
        public int orientation;

        @Override
        public String toString() {
            return "ControlValue{" +
                    "intercom=" + intercom +
                    ", ptzControl=" + ptzControl +
                    ", orientation=" + orientation +
                    '}';
        }
    }


}
