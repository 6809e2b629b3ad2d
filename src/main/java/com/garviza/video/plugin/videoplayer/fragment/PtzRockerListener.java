/*
 * Turns rocker gestures into pan-tilt commands sent through fragment.presenter.moveDirection.
 * onDirection sends a direction only when the device is online and calibrating is false, and it
 * stamps fragment.lastUpdateTime. onFinish compares the current time against that stamp, so the
 * centre command is held back until 200 ms have passed, with the waiting case handed to
 * RockerCenterReset on rockerView. onStart only shows a warning.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * PTZ 摇杆控制的监听器。
 * <p>
 * 处理摇杆方向滑动和松手事件：
 * <p>
 * <b>onDirection()</b>（摇杆方向变化）：
 * <ol>
 *   <li>设备在线检查——非在线时弹提示</li>
 *   <li>校准检查——正在校准时不允许操作，弹 Toast 提示</li>
 *   <li>调用 {@code moveDirection()} 发送 PTZ 方向指令</li>
 * </ol>
 * <b>onFinish()</b>（松手回中）：
 * <ol>
 *   <li>距方向变化不足 200ms 时，延迟到满 200ms 再发送停止指令</li>
 *   <li>等待期间或结束后发送 {@code moveDirection(DIRECTION_CENTER)} 指令回中</li>
 * </ol>
 * <b>onStart()</b>（摇杆开始滑动）：
 * <p>
 * 检查是否允许云台控制，不允许时弹 Toast。
 * <p>
 * 时间戳字段：{@code fragment.lastUpdateTime} 记录方向变化时刻，
 * 用于计算等待时间。
 *
 * @see RockerCenterReset
 */
class PtzRockerListener implements RockerView.RockerListener {
    // 外部 VideoControlFragment 的引用，通过它访问 presenter 和设备信息。
    final VideoControlFragment fragment;
    // 是否正在进行方向矫正的标志，true 时禁止手动云台操作。
    final boolean calibrating;

    /**
     * calibrating is fixed when the listener is built, so a change in calibration state needs a
     * new listener.
     */
    PtzRockerListener(final VideoControlFragment videoControlFragment, final boolean calibrating) {
        this.fragment = videoControlFragment;
        this.calibrating = calibrating;
    }

    @Override
    public void onDirection(RockerView.RockerDirection rockerDirection) {
        if (fragment.device.getOnlineType() != OnlineType.ONLINE) {
            fragment.showOfflineTip(fragment.device.getOnlineType());
        } else if (calibrating) {
            ToastUtil.show(BaseApplication.appContext, R.string.setting_pan_tilt_calibrating_calibrating);
        } else {
            // The stamp is taken only on this branch, so offline or calibrating moves leave the
            // earlier time for onFinish to compare against.
            fragment.lastUpdateTime = System.currentTimeMillis();
            fragment.presenter.moveDirection(fragment.device, rockerDirection);
            Log.i(VideoControlFragment.TAG, "rockerView direction: " + rockerDirection.name() + "   rockerStartTime: " + fragment.lastUpdateTime);
        }
    }

    @Override
    public void onFinish() {
        Log.i(VideoControlFragment.TAG, "rockerView onFinish:  rockerStartTime: " + fragment.lastUpdateTime);
        // Example: a direction at t=1000 ms and a release at t=1150 ms give 150 < 200, so
        // RockerCenterReset is posted with about 50 ms delay. A release at 1250 ms sends centre at
        // once, and so does a stamp still at 0.
        if (System.currentTimeMillis() - fragment.lastUpdateTime < 200L) {
            fragment.rockerView.postDelayed(new RockerCenterReset(this), 200L - (System.currentTimeMillis() - fragment.lastUpdateTime));
            return;
        }
        fragment.presenter.moveDirection(fragment.device, RockerView.RockerDirection.DIRECTION_CENTER);
        Log.i(VideoControlFragment.TAG, "rockerView onFinish: DIRECTION_CENTER");
    }

    @Override
    public void onStart() {
        // This only shows a toast; nothing here sends a command or stops later onDirection calls.
        if (!fragment.autoPlayAllowed) {
            ToastUtil.show(fragment.getActivity(), R.string.no_share_video_ctrl_permission);
        }
    }
}
