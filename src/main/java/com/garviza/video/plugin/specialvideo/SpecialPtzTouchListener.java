/*
 * Reacts to pan-tilt and pinch-zoom gestures on the SpecialVideoFragment's player, keeping the
 * fragment's currentScale and zoom label in step and saving the scale when gestures go idle.
 */
package com.garviza.video.plugin.specialvideo;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.velravik.player.listener.PlayState;
import com.fenravio.libijkplayer.widget.RockerView;
import com.velravik.player.listener.PtzTouchListener;
import com.velravik.player.window.GestureHelper;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.Locale;

class SpecialPtzTouchListener implements PtzTouchListener {
    final SpecialVideoFragment fragment;

    SpecialPtzTouchListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPtzPosition(PtzPositionResponse ptz) {

    }

    @Override
    public void onPtzCommand(PTZ ptz) {
        // A null command resets the PTZ state; any non-null one only shows the calibrating toast.
        if (ptz == null) {
            fragment.resetPtzState();
        } else {
            ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
        }
    }

    @Override
    public void onPtzStop(PTZ ptz) {
        // A stop is sent as the CENTER direction; nothing is sent while ptzController is null.
        if (null != fragment.ptzController)
            fragment.ptzController.sendDirection(fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
    }

    @Override
    public void onPtzIdle() {
        // Persists currentScale under "SCALE_" plus the normalized device id, the key
        // IpcVideoFragmentRef.onPlayerReady reads to restore zoom.
        LocalFileUtil.putValue("SCALE_" + DeviceIdUtil.normalizeId(SpecialVideoFragment.getDeviceIdStatic()), Float.valueOf(fragment.currentScale));
        fragment.tvScale.setVisibility(View.GONE);
    }

    @Override
    public void onTouchMove(MotionEvent event, GestureHelper gestureHelper) {
        // Scale exactly 1 hides the label and resets currentScale; other scales are tracked only
        // while playState is RUNNING, shown to one decimal, e.g. 2.0 becomes "2.0X".
        if (gestureHelper.getScale() == 1) {
            fragment.tvScale.setVisibility(View.GONE);
            fragment.currentScale = 1;
        } else if (fragment.playState != null && fragment.playState == PlayState.RUNNING) {
            fragment.tvScale.setVisibility(View.VISIBLE);
            fragment.currentScale = gestureHelper.getScale();
            fragment.tvScale.setText(String.format(Locale.getDefault(), "%.1fX", fragment.currentScale));
        }
    }

    @Override
    public PointF getTouchPoint(MotionEvent event, GestureHelper gestureHelper) {
        // No touch point is supplied; null is returned for every event.
        return null;
    }
}
