/*
 * One-shot player state listener that ItemClickListener installs to finish a device switch once
 * the current channel's live stream reports STOP_LIVE. It unregisters itself on either STOP_LIVE
 * callback, so it reacts at most once.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.fenravio.libijkplayer.DeviceCommand;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.listener.PlayerStateListener;

class StopLiveListener implements PlayerStateListener {
    final ItemClickListener owner;
    final MultiChannelBean bean;
    final int position;

    StopLiveListener(ItemClickListener itemClickListener, MultiChannelBean bean,
                     int position) {
        owner = itemClickListener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onPlayerPrepared(DeviceCommand plugin, Object data) {
        // A prepared callback for STOP_LIVE only unregisters the listener, and the device switch
        // does not happen.
        if (plugin == DeviceCommand.STOP_LIVE) {
            DeviceCommands.setListener(null);
        }
    }

    @Override
    public void onPlayerReleased(DeviceCommand plugin, Object isHand) {
        if (plugin == DeviceCommand.STOP_LIVE) {
            DeviceCommands.setListener(null);
            // The slot is read from currentPosition when the release arrives. Its device is then
            // unmarked as alternate in the list before the saved clone is selected.
            owner.activity.playerItems.get(owner.activity.currentPosition).playerView.bindCurrentDevice();
            for (int i = 0; i < owner.activity.listBeans.size(); i++) {
                if (owner.activity.channelBeans.get(owner.activity.currentPosition).getDevice().getDeviceId().
                        equals(owner.activity.listBeans.get(i).getDevice().getDeviceId())) {
                    owner.activity.listBeans.get(i).setAlternate(false);
                }
            }
            owner.activity.onDeviceSelected(bean, position);
        }
    }
}
