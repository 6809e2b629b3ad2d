/*
 * Builds a play info for all-day cloud playback from one security token. The stream path is put
 * together from the token's URL prefix and suffix, around the first sign entry's name and
 * signature. Offset, start time and size are copied over, and the result carries the fragment's
 * all-day speed, type 1, channel 1 and an id of device id, underscore and start time.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;

import rx.functions.Func1;

class CloudRecordPlayInfoMapper implements Func1<CloudSecurityToken, CloudRecordPlayInfo> {
    final IJKPlayerFragment fragment;

    CloudRecordPlayInfoMapper(IJKPlayerFragment iJKPlayerFragment) {
        this.fragment = iJKPlayerFragment;
    }

    @Override
    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
        Log.w(this.fragment.tag, "getCloudRecordPlayInfo, CloudSecurityToken = " + cloudSecurityToken);
        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        // Only the first sign entry is used, and a missing entry here would throw. For the first
        // token, CloudSecurityMapper has already rejected an empty list or a nonzero return code.
        SignInfo signInfo = (SignInfo) cloudSecurityToken.getSign_info().get(0);
        // The order is prefix, name, suffix, sign: prefix "p/", name "n", suffix "?s=" and sign
        // "x" give "p/n?s=x".
        cloudRecordPlayInfo.setPath(cloudSecurityToken.getUrl_prefix() + signInfo.getName() + cloudSecurityToken.getUrl_suffix() + signInfo.getSign());
        cloudRecordPlayInfo.setOffset(cloudSecurityToken.getOffset());
        cloudRecordPlayInfo.setStartTime(cloudSecurityToken.getCur_time());
        cloudRecordPlayInfo.setSize(signInfo.getSize());
        cloudRecordPlayInfo.setType(1);
        cloudRecordPlayInfo.setSpeed(this.fragment.allDaySpeed);
        cloudRecordPlayInfo.setChannel(1);
        cloudRecordPlayInfo.setSignInfo(signInfo);
        cloudRecordPlayInfo.setId(this.fragment.deviceId + "_" + String.valueOf(cloudRecordPlayInfo.getStartTime()));
        return cloudRecordPlayInfo;
    }
}
