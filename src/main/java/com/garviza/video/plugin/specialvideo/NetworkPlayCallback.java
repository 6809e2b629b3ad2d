/*
 * Completion step for the return-to-live button in IpcVideoFragment2: live playback restarts if
 * the network allows it. WiFi always allows it. On 4G it needs the device's saved autoplay setting
 * or a guest user. With no network a timeout toast is shown. Other network types do nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;

class NetworkPlayCallback implements CompletionListener {
    final ReturnToLiveClickListener2 outer;

    NetworkPlayCallback(ReturnToLiveClickListener2 returnToLiveClickListener2) {
        this.outer = returnToLiveClickListener2;
    }

    @Override
    public void onComplete() {
        // Runs after playback has stopped. Nothing happens when playerFragment is null.
        if (this.outer.outer.playerFragment != null) {
            NetType2 netType = NetTypeUtil.getNetType(VelravikApplication.getInstance());
            // Autoplay is read per device key with a default of false, so a device with no saved
            // value does not autoplay on 4G.
            boolean autoPlay = LocalFileUtil.getBoolean("autoplay", DeviceIdUtil.toKey(this.outer.outer.deviceId), false);
            // Example: on 4G with autoplay false and a non-guest user, no branch holds; since 4G
            // is not NOME, nothing happens at all.
            if ((netType == NetType2.NET_4G && autoPlay) || ((netType == NetType2.NET_4G && VelravikApplication.getInstance().getGuest()) || netType == NetType2.WIFI)) {
                this.outer.outer.playerFragment.startLive();
                // An open download panel is closed as in onPause: the record list
                // comes back and the download selection is cleared.
                if (this.outer.outer.binding.downloadView.getVisibility() == View.VISIBLE) {
                    this.outer.outer.binding.rlCloudSdFragment.setVisibility(View.VISIBLE);
                    this.outer.outer.binding.functionControllerView.setDownSelected(false);
                    this.outer.outer.hideContainer(this.outer.outer.binding.downloadView);
                    this.outer.outer.binding.returnToLiveFab.setVisibility(View.VISIBLE);
                }
            } else if (netType == NetType2.NOME) {
                Log.w("IpcVideoFragment2", "返回实时 无网络！");
                ToastUtil.show(VelravikApplication.getInstance(), R.string.net_time_out_failed);
            }
        }
    }
}
