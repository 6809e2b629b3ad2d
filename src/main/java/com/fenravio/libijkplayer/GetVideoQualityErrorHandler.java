/*
 * Handles a failed video quality request by falling back to a locally stored value. The fallback
 * is reported through the same listener call as a successful response.
 */
package com.fenravio.libijkplayer;

import android.content.Context;

import com.garviza.foundation.utils.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

import rx.functions.Action1;

/**获取视频质量的响应失败回调
 *
 */
final class GetVideoQualityErrorHandler implements Action1<Throwable> {

    final String prefKey;

    GetVideoQualityErrorHandler(String prefKey) {
        this.prefKey = prefKey;
    }

    @Override
    public void call(Throwable throwable) {
        // The fallback is the int stored in the private "VIDEO_CONFIG" preferences under
        // DeviceIdUtil.toKey(prefKey), or the product's default bitrate when nothing is stored.
        Log.w(DeviceCommands.LOG_TAG, "getVideoQuality fail throwable=" + throwable.getMessage());
        // 视频质量
        int videoQuality = ContextUtil.get().getContext()
                .getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                .getInt(DeviceIdUtil.toKey(prefKey), ProductFeature.get().getDefBitrate());
        // The call uses GET_QUALITY, as on success, so the listener receives a quality value
        // either way and cannot tell a stored value from a device answer.
        PlayerStateListener playerStateListener = DeviceCommands.listener;
        if (playerStateListener != null) {
            playerStateListener.onPlayerReleased(DeviceCommand.GET_QUALITY, videoQuality);
        }
    }
}
