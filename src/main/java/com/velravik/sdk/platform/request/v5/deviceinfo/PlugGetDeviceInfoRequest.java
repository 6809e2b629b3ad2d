/*
 * Builds a PlugGetDeviceInfo request tagged with a caller-given sequence number and keeps its
 * payload in a private Body. One constructor fills the device-lookup fields (device_id, like_name,
 * get_type). The other fills the trd_cloud_* fields and a device list from third-party auth data.
 * Fields the chosen constructor skips keep Java defaults, null or 0, while location is "," in both
 * forms. toString delegates to Body, which prints the token masked.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.thirdcloud.ThirdCloudAuthData;

import java.util.List;

public class PlugGetDeviceInfoRequest extends V5BaseRequest {

    private Body body = new Body();

    public PlugGetDeviceInfoRequest(int seqNum, String device_id, String like_name, int get_type) {
        super("PlugGetDeviceInfo",seqNum);
        body.device_id = device_id;
        body.like_name = like_name;
        body.get_type = get_type;
    }

    /**
     * Reads five fields of thirdCloudAuthData, so a null argument throws at the first read;
     * devInfoList is kept as the same list object rather than a copy.
     */
    public PlugGetDeviceInfoRequest(int seqNum, ThirdCloudAuthData thirdCloudAuthData, List<PlugDevInfo> devInfoList) {
        super("PlugGetDeviceInfo",seqNum);
        body.trd_cloud_type = thirdCloudAuthData.type;
        body.trd_cloud_token = thirdCloudAuthData.token;
        body.trd_cloud_appid = thirdCloudAuthData.appid;
        body.location = ",";
        body.trd_cloud_openid = thirdCloudAuthData.openid;
        body.trd_cloud_env = thirdCloudAuthData.cloudEnvType;
        body.devices = devInfoList;

        // Runs after every body field is set, so the logged text shows the filled request, with
        // the token printed as *** or null.
        Log.e("dev-open-speed", "MainLiveVideoActivity:  initAccount PlugGetDeviceInfoRequest toString" + toString());
        Log.e("dev-open-speed", "trd_cloud_env=" + thirdCloudAuthData.cloudEnvType);
    }

    @Override
    public String toString() {
        return "PlugGetDeviceInfoRequest{" +
                "body=" + body +
                '}';
    }

    /**
     * Inner rather than static class, so each Body is bound to its enclosing request instance.
     */
    class Body{
        String device_id;
        String location = ",";
        String like_name;
        int trd_cloud_type;
        String trd_cloud_token;
        String trd_cloud_appid;
        String trd_cloud_openid;
        List<PlugDevInfo> devices;
        int get_type;
        int trd_cloud_env;

        @Override
        public String toString() {
            // the token is masked so it does not end up in logs
            return "Body{" +
                    "device_id='" + device_id + '\'' +
                    ", location='" + location + '\'' +
                    ", like_name='" + like_name + '\'' +
                    ", trd_cloud_type=" + trd_cloud_type +
                    ", trd_cloud_token='" + (trd_cloud_token == null ? null : "***") + '\'' +
                    ", trd_cloud_appid='" + trd_cloud_appid + '\'' +
                    ", trd_cloud_openid='" + trd_cloud_openid + '\'' +
                    ", devices=" + devices +
                    ", get_type=" + get_type +
                    '}';
        }
    }
}
