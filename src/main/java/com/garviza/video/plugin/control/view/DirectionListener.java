/*
 * Rocker joystick listener for pan/tilt control. Moves are refused with a toast while the device
 * is offline or calibrating. Otherwise each direction stamps pane.lastActionTime and goes to the
 * pane's event callback. When the finger lifts, a center command follows, and it is held back so
 * it comes at least 200 ms after the last accepted move.
 */
package com.garviza.video.plugin.control.view;

import android.os.Handler;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;

class DirectionListener implements RockerView.RockerListener {
    final PaneContainerView pane;
    final Device device;
    final boolean calibrating;

    DirectionListener(PaneContainerView pane, Device device, boolean calibrating) {
        this.pane = pane;
        this.device = device;
        this.calibrating = calibrating;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDirection(RockerView.RockerDirection direction) {
        if (device.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.dev_offline_tip);
        } else if (calibrating) {
            ToastUtil.showToast(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
        } else {
            // onFinish reads this stamp to decide whether the center command must wait.
            pane.lastActionTime = System.currentTimeMillis();
            LogUtil.d(PaneContainerView.TAG, "direction: " + direction.toString());
            PaneEventCallback callback = pane.eventCallback;
            if (callback != null) {
                callback.onRockerMove(device, direction);
            }

        }
    }

    /**
     * Unlike onDirection, this does not check whether the device is online or calibrating. A
     * gesture whose moves were all refused leaves the stamp old, so the center command is sent at
     * once.
     */
    @Override
    public void onFinish() {
        LogUtil.d(PaneContainerView.TAG, "onFinish ");

        // Example: if the last move was 50 ms ago, the runnable is posted with a 150 ms delay, so
        // 200 ms pass between the move and what follows.
        if (System.currentTimeMillis() - pane.lastActionTime < 200) {
            // new Handler() binds to the looper of the calling thread, which here is the thread
            // delivering rocker events.
            new Handler().postDelayed(new CenterRockerRunnable(this), 200 - (System.currentTimeMillis() - pane.lastActionTime));
        } else {
            PaneEventCallback callback = pane.eventCallback;
            if (callback != null) {
                callback.onRockerMove(device, RockerView.RockerDirection.DIRECTION_CENTER);
            }
        }
    }
}
