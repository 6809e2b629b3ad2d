/*
 * Clears a device from the multi-channel screen when its close button in the device list is
 * tapped. Each channel whose device id matches has its playback stopped, is marked empty and
 * unchecked, and has its player item redrawn. The device-list entry at the tapped position is then
 * marked unchecked and the whole list adapter is refreshed. All state lives in the activity's
 * channelBeans and listBeans lists, which this listener changes in place.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.panorama.test.adapter.DeviceListAdapter;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;

class DeviceUncheckListener implements DeviceListAdapter.CloseClickCallback {
    final IJKMutichanelActivity activity;

    DeviceUncheckListener(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(View view, int pos, String deviceid) {
        Log.w(this.activity.TAG, "取消同屏 pos=" + pos + ",deviceId=" + deviceid);
        // The loop has no break, so every channel showing this device is cleared, not just the
        // first.
        for (int i = 0; i < this.activity.channelBeans.size(); i++) {
            MultiChannelBean multiChannelBean2 = (MultiChannelBean) this.activity.channelBeans.get(
                    i);
            if (deviceid.equals(multiChannelBean2.getDevice().getDeviceId())) {
                IjkVideoPresenter channelConfig = multiChannelBean2.getChannelConfig();
                // A channel may have no player yet; stopPlayback is skipped in that case.
                if (channelConfig != null) {
                    channelConfig.stopPlayback();
                }
                // With the id replaced, a repeated close click for the same device no longer
                // matches this channel.
                multiChannelBean2.getDevice().setDeviceId("null");
                multiChannelBean2.setNoDevice(true);
                multiChannelBean2.setAlternate(false);
                multiChannelBean2.setDeviceCheck(DeviceCheck.DEVICE_UNCHECK);
                this.activity.updatePlayerItem(i);
            }
        }
        Log.w(this.activity.TAG, "取消同屏 ,1111 deviceId=" + deviceid + ",bean2 =" + ((MultiChannelBean) this.activity.listBeans.get(
                pos)).getDevice().getDeviceId());
        ((MultiChannelBean) this.activity.listBeans.get(pos)).setNoDevice(true);
        ((MultiChannelBean) this.activity.listBeans.get(pos)).setDeviceCheck(DeviceCheck.DEVICE_UNCHECK);
        ((MultiChannelBean) this.activity.listBeans.get(pos)).setAlternate(false);
        this.activity.deviceListAdapter.notifyDataSetChanged();
    }
}
