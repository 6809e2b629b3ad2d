/*
 * Handles a tap on a device in the multichannel list by moving the tapped device into the
 * currently selected channel slot. An empty slot is filled at once. A slot with a channel config
 * is stopped first, and StopLiveListener finishes the switch once the stop is reported. A slot
 * without a channel config is rebound immediately.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.panorama.test.adapter.DeviceListAdapter;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.fenravio.libijkplayer.DeviceCommands;

class ItemClickListener implements DeviceListAdapter.DeviceClickCallback {
    final IJKMutichanelActivity activity;

    ItemClickListener(IJKMutichanelActivity iJKMutichanelActivity) {
        activity = iJKMutichanelActivity;
    }

    @Override
    public void onDeviceClick(View view, int position, MultiChannelBean bean) {
        Log.w(activity.TAG, "item点击 pos=" + position + ",lastPostion=" + activity.currentPosition);
        Log.w(activity.TAG, "device id =" + bean.getDevice().getDeviceId() + ",mutiChanelBeanArrayList.get(lastPostion).getDevice()="
                + activity.channelBeans.get(activity.currentPosition).getDevice().getDeviceId());
        // A clone, not the list's own bean, is handed on to the activity.
        MultiChannelBean beanClone = (MultiChannelBean) bean.clone();
        //判断之前的控制播放是不是空的
        if ("null".equals(activity.channelBeans.get(activity.currentPosition).getDevice().
                getDeviceId())) {
            Log.w(activity.TAG, "item点击 11111111111");
            activity.onDeviceSelected(beanClone, position);
        } else {
            Log.w(activity.TAG, "item点击 222222222");
            if (activity.channelBeans.get(activity.currentPosition).getChannelConfig() != null) {
                // Clearing the shared listener before installing the new one replaces any switch
                // that was still waiting.
                activity.channelBeans.get(activity.currentPosition).getChannelConfig().stopPlayback();
                // 停止当前直播，收到 STOP_LIVE 回调后再切换设备
                DeviceCommands.setListener(null);
                DeviceCommands.setListener(new StopLiveListener(this, beanClone, position));
            } else {
                // Without a channel config, the same rebinding that StopLiveListener performs runs
                // at once: the slot's current device is unmarked as alternate in the list, and
                // then the new device is selected.
                activity.playerItems.get(activity.currentPosition).playerView.bindCurrentDevice();
                for (int j = 0; j < activity.listBeans.size(); j++) {
                    if (activity.channelBeans.get(activity.currentPosition).getDevice().getDeviceId().
                            equals(activity.listBeans.get(j).getDevice().getDeviceId())) {
                        activity.listBeans.get(j).setAlternate(false);
                    }
                }
                activity.onDeviceSelected(beanClone, position);
            }
        }

    }
}
