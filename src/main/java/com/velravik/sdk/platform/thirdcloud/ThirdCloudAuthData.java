package com.velravik.sdk.platform.thirdcloud;

/**
 * A host (third-party cloud) login handed to the platform: cloud type, token, app id, open id and
 * the cloud environment.
 */
public class ThirdCloudAuthData {

    /** The cloud type of the smart-home host. */
    public static final int TYPE_HILINK = 1;

    public int type;
    public String token;
    public String appid;
    public String openid;
    public int cloudEnvType;

    public static ThirdCloudAuthData createFromHilinkParam(String token, String appid, String openid, int cloudEnvType) {
        ThirdCloudAuthData data = new ThirdCloudAuthData();
        data.type = TYPE_HILINK;
        data.token = token;
        data.appid = appid;
        data.openid = openid;
        data.cloudEnvType = cloudEnvType;
        return data;
    }
}
