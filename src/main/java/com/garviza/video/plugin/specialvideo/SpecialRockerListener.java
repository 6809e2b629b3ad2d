/*
 * Rocker joystick listener that drives the device's direction. Each direction is sent through the
 * fragment's vertical rocker view, and its start time is stored. On release, a centre direction is
 * sent, delayed if needed so that each movement lasts at least 200 ms.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;

class SpecialRockerListener implements RockerView.RockerListener {
    final SpecialVideoFragment fragment;
    /**
     * Captured once at construction. While it is true, every direction is refused with a
     * calibrating toast.
     */
    final boolean calibrating;

    SpecialRockerListener(SpecialVideoFragment specialVideoFragment, boolean calibrating) {
        this.fragment = specialVideoFragment;
        this.calibrating = calibrating;
    }

    @Override
    public void onDirection(RockerView.RockerDirection direction) {
        // Directions are sent only to an online device. Any other online type goes to
        // handleOnlineTypeError, and nothing is sent.
        if (this.fragment.device.getOnlineType() == OnlineType.ONLINE) {
            if (this.calibrating) {
                ToastUtil.showToast(BaseApplication.context, R.string.setting_pan_tilt_calibrating_calibrating);
                return;
            }
            this.fragment.rockerStartTime = System.currentTimeMillis();
            this.fragment.verticalRockerView.sendDirection(this.fragment.device, direction);
            Log.i("SpecialVideoFragment", "verticalRockerView direction: " + direction.name() + "   rockerStartTime: " + this.fragment.rockerStartTime);
            return;
        }
        this.fragment.handleOnlineTypeError(this.fragment.device.getOnlineType());
    }

    @Override
    public void onStart() {
        Log.i("SpecialVideoFragment", "onStart,hasShareVideoCtrlPermission:" + this.fragment.hasShareVideoCtrlPermission);
        // Missing share control permission only triggers a toast here. onDirection does not check
        // the permission.
        if (!this.fragment.hasShareVideoCtrlPermission) {
            ToastUtil.showToast(this.fragment.getActivity(), R.string.no_share_video_ctrl_permission);
        }
    }

    @Override
    public void onFinish() {
        Log.i("SpecialVideoFragment", "verticalRockerView onFinish:  rockerStartTime: " + this.fragment.rockerStartTime);
        // Example: a direction at 1000 ms and a release at 1150 ms give 150, which is below 200.
        // The centre is then posted with a 50 ms delay through CenterRockerRunnable.
        if (System.currentTimeMillis() - this.fragment.rockerStartTime < 200) {
            this.fragment.rockerContainer.postDelayed(new CenterRockerRunnable(this), 200 - (System.currentTimeMillis() - this.fragment.rockerStartTime));
            return;
        }
        this.fragment.verticalRockerView.sendDirection(this.fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
        Log.i("SpecialVideoFragment", "verticalRockerView onFinish: DIRECTION_CENTER");
    }
}
