/*
 * Reacts to network type changes for the floating player view by recording the new type on the
 * view. Only while the view is showing does it also reshape the UI. With no network it shows the
 * error layout with the delete and picture-in-picture buttons. On Wi-Fi it clears the error and
 * shows the notify view. On mobile data it either restarts live play automatically or shows the
 * mobile view.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;
import androidx.lifecycle.Observer;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.network.NetType2;

class NetworkStateObserver2 implements Observer {
    final FloatIJKView view;

    NetworkStateObserver2(FloatIJKView floatIJKView) {
        this.view = floatIJKView;
    }

    @Override
    public void onChanged(Object value) {
        // The cast is unchecked, so the observed data must only carry NetType2 values.
        NetType2 netType = (NetType2) value;
        // The type is stored before the showing check, so a hidden view still keeps the latest
        // network.
        this.view.networkState = netType;
        boolean isAutoPlay;
        switch (netType) {
            case NOME:
                Log.e("FloatIJKView", "---FloatIJKView---没网络");
                if (this.view.isShowing) {
                    this.view.isStartVideo = false;
                    this.view.flowLayout.setVisibility(View.GONE);
                    this.view.loadingView.setVisibility(View.GONE);
                    this.view.textureView.setVisibility(View.INVISIBLE);
                    this.view.errorLayout.setVisibility(View.VISIBLE);
                    this.view.deleteButton.setVisibility(View.VISIBLE);
                    this.view.pipButton.setVisibility(View.VISIBLE);
                    this.view.pauseButton.setVisibility(View.INVISIBLE);
                    this.view.voiceButton.setVisibility(View.INVISIBLE);
                    return;
                }
                break;
            case WIFI:
                Log.e("FloatIJKView", "---FloatIJKView---WIFI");
                if (this.view.isShowing) {
                    this.view.errorLayout.setVisibility(View.GONE);
                    FloatIJKView floatView = this.view;
                    floatView.isStartVideo = false;
                    floatView.showNotifyView();
                    return;
                }
                break;
            case NET_4G:
                Log.e("FloatIJKView", "---FloatIJKView---4G");
                if (this.view.isShowing) {
                    this.view.errorLayout.setVisibility(View.GONE);
                    // Auto-play is a per-video preference keyed by the encoded video URL, and it
                    // defaults to false when unset.
                    isAutoPlay = LocalFileUtil.getBoolean("autoplay", DeviceIdUtil.encode(FloatIJKView.videoUrl), false);
                    Log.e("FloatIJKView", "---FloatIJKView---4G isAutoPlay=" + isAutoPlay + ",getAutoPlayAgreed=" + VelravikApplication.getInstance().getGuest());
                    // Live play restarts when either the stored preference or the application's
                    // guest flag is set. With neither, the mobile view is shown instead.
                    if (isAutoPlay || VelravikApplication.getInstance().getGuest()) {
                        Log.e("FloatIJKView", "---FloatIJKView---4g");
                        if (this.view.player != null) {
                            Log.w("FloatIJKView", "4g NetworkLiveData startLive FloatIJKView");
                            this.view.player.startLiveAuto();
                            return;
                        }
                        // With no player there is nothing to restart, so it leaves without showing
                        // the mobile view.
                        break;
                    }

                    this.view.showMobileView();
                    return;
                }
            default:
                break;
        }

    }
}
