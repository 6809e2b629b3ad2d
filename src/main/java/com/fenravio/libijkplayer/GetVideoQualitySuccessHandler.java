/*
 * Passes the video quality from a successful device response to the shared DeviceCommands listener
 * under GET_QUALITY.
 */
package com.fenravio.libijkplayer;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

/**
 * 获取视频质量的响应成功的回调
 */
final class GetVideoQualitySuccessHandler implements Action1<GetVideoQualityResponse> {
    @Override
    public void call(GetVideoQualityResponse getVideoQualityRsp) {
        Log.w(DeviceCommands.LOG_TAG, "getVideoQuality success");
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            playerStateListener.onPlayerReleased(DeviceCommand.GET_QUALITY, getVideoQualityRsp.getVideo_quality());
        }
    }
}
