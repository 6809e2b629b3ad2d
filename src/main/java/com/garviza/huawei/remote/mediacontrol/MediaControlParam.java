/*
 * Holds the common fields of a media control request, which the call parameter classes extend,
 * with getters and setters, a string-to-number mapping of the cloud setting type, and JSON output
 * through Gson. Subclasses such as the device control and plugin privacy params add their own
 * fields, and toJsonString includes them because Gson serializes the object's runtime class.
 */
package com.garviza.huawei.remote.mediacontrol;

import com.garviza.foundation.privacy.LogRedactor;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaControlParam implements Serializable {
    public static final int RESOLUTION_ID_DEFAULT = 0;
    public static final int RESOLUTION_ID_1080P_16_9 = 25;
    public static final int RESOLUTION_ID_720P_16_9 = 14;

    protected String functionName;
    protected String accessId;
    protected String deviceId;
    protected String thirdPartyDeviceId;
    /**
     * Defaults to "owner"; MediaControlBridgeActivity compares it against that text to set the
     * owner flag for the terms check.
     */
    protected String role = "owner";
    protected String cloudSettingType;
    /**
     * Read from JSON key "resolution" or its alternate "clarity"; toJsonString writes it back as
     * "resolution", and it stays 0, RESOLUTION_ID_DEFAULT, when neither key is present.
     */
    @SerializedName(alternate = "clarity", value = "resolution")
    protected int resolutionId;

    public String getAccessId() {
        return accessId;
    }

    public String getCloudSettingType() {
        return cloudSettingType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getRole() {
        return role;
    }

    public String getThirdPartyDeviceId() {
        return thirdPartyDeviceId;
    }

    /**
     * Maps "commercial" to 0 and "vendor" to 1; anything else, null included, gives 2, because
     * equals is called on the literal.
     */
    public int parseEnvType() {
        if ("commercial".equals(cloudSettingType)) {
            return 0;//商用
        } else if ("vendor".equals(cloudSettingType)) {
            return 1;//厂商
        } else {
            return 2;
        }
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setCloudSettingType(String cloudSettingType) {
        this.cloudSettingType = cloudSettingType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setResolutionId(int resolutionId) {
        this.resolutionId = resolutionId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setThirdPartyDeviceId(String thirdPartyDeviceId) {
        this.thirdPartyDeviceId = thirdPartyDeviceId;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "MediaControlParam{" +
                "functionName='" + functionName + '\'' +
                ", accessId='" + LogRedactor.redact(accessId) + '\'' +
                ", deviceId='" + LogRedactor.redact(deviceId) + '\'' +
                ", thirdPartyDeviceId='" + LogRedactor.redact(thirdPartyDeviceId) + '\'' +
                ", role='" + role + '\'' +
                ", cloudSettingType='" + cloudSettingType + '\'' +
                ", resolutionId=" + resolutionId +
                '}';
    }
}
