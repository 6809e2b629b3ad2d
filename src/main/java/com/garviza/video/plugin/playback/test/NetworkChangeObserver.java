/*
 * Reconfigures the live player fragment when the network type changes. Stale notifications are
 * dropped first. Then any recording or talk session is stopped, the new type is stored on the
 * fragment, and the code branches by type. On mobile data it asks for consent, resets, queries the
 * device status or replays. On Wi-Fi it replays. With no network it stops non-live playback and
 * shows a retry tip.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import androidx.lifecycle.Observer;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class NetworkChangeObserver implements Observer {
    
    final IJKPlayerFragment fragment;

    NetworkChangeObserver(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the LiveData carries NetType2 values, and any other type throws
        // ClassCastException.
        NetType2 newType = (NetType2) o;
        Log.e(fragment.tag, "---NetworkLiveData  onChanged: " + newType + "  getNetType:  " + NetTypeUtil.getNetType(fragment.getContext()));
        // A notification is handled only if it matches the type NetTypeUtil reports now, so an
        // event overtaken by a later change is ignored.
        if (newType != NetTypeUtil.getNetType(fragment.getContext())) {
            return;
        }
        // Recording and talk are stopped before the switch on every handled change, whatever the
        // new type. Stopping recording also clears lastBitmap.
        if (PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).isRecording()) {
            Log.e(fragment.tag, "stopRecord");
            fragment.lastBitmap = null;
            fragment.player.stopRecord2();
        }
        if (PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).isTalking()) {
            Log.e(fragment.tag, "stopTalk 111");
            fragment.player.stopTalk();
        }
        fragment.networkType = newType;
        switch (newType) {
            case NET_4G:
                // Auto-play on mobile data is a per-device flag stored under the device key, and
                // it is false when never set.
                boolean isAutoPlay = LocalFileUtil.getBoolean("autoplay", DeviceIdUtil.getDeviceKey(fragment.deviceId), false);
                Log.e(fragment.tag, "---IJKPlayerFragment---4G isAutoPlay=" + isAutoPlay + ",getAutoPlayAgreed=" + VelravikApplication.getInstance().getGuest());
                // The consent path runs only when auto-play is off and getGuest() returns false.
                // Otherwise mobile data shows the live view and replays, just like Wi-Fi.
                if (!isAutoPlay && !VelravikApplication.getInstance().getGuest()) {
                    Device currentDevice = ProductFeature.get().getDevice();
                    // This check only logs. A null device, or one with no online type, still
                    // reaches the status query in the final else.
                    if (currentDevice == null || currentDevice.getOnlineType() == null) {
                        Log.e(fragment.tag, "---NetworkLiveData---onChanged device error");
                    }
                    // A sleeping device resets the UI and an online one shows the mobile data
                    // prompt. Any other state, including null, asks for the device status with a
                    // PlayStateListener that wraps this observer.
                    if (currentDevice != null && currentDevice.getOnlineType() == OnlineType.SLEEP) {
                        fragment.resetUi();
                    } else if (currentDevice != null && currentDevice.getOnlineType() == OnlineType.ONLINE) {
                        fragment.showMobileDataPrompt();
                    } else {
                        DeviceCommands.getDevStatus2(fragment.deviceId, new PlayStateListener(this));
                    }
                } else {
                    fragment.binding.liveView.setVisibility(View.VISIBLE);
                    fragment.binding.bottomBar.getRoot().setVisibility(View.GONE);
                    Log.e(fragment.tag, "---IJKPlayerFragment---4g");
                    if (fragment.player != null) {
                        Log.w(fragment.tag, "4g NetworkLiveData startLive");
                        fragment.player.rePlay();
                    }
                }
                break;
            case WIFI:
                // Wi-Fi shows the live view, hides the bottom bar and replays the stream only if a
                // player exists.
                fragment.binding.liveView.setVisibility(View.VISIBLE);
                fragment.binding.bottomBar.getRoot().setVisibility(View.GONE);
                Log.e(fragment.tag, "---IJKPlayerFragment---WIFI");
                if (fragment.player != null) {
                    Log.w(fragment.tag, "NetworkLiveData startLive");
                    if (fragment.player != null) {
                        Log.w(fragment.tag, "NetworkLiveData rePlay");
                        fragment.player.rePlay();
                    }
                }
                break;
            case NOME:
                fragment.binding.controlsLayout.setVisibility(View.GONE);
                Log.e(fragment.tag, "---IJKPlayerFragment---没网络");
                fragment.reportPlayError(1);
                // Live play is not stopped here. Other modes are stopped and reset, after the
                // error is reported with code 1 and the controls are hidden.
                if (fragment.playStatus.getPlayMode() != PlayType.LIVE_PLAY && fragment.player != null) {
                    fragment.player.stopAndReset();
                }
                fragment.binding.loadingView.setVisibility(View.GONE);
                fragment.setControlsVisible(false);
                fragment.showTip(
                        fragment.getContext().getString(R.string.no_net2),
                        fragment.getContext().getString(R.string.garviza_ijk_retry)
                );
                break;
        }
    }
}
