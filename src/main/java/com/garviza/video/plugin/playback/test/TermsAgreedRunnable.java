/*
 * Marks the channel at the callback's position as having agreed to the terms of service. The list
 * element is cast to MultiChannelBean, and then that player item in the multichannel activity is
 * refreshed.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;

class TermsAgreedRunnable implements Runnable {
    
    final TermsDialogCallback callback;

    TermsAgreedRunnable(TermsDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((MultiChannelBean) callback.activity.channelBeans.get(callback.position)).setAggressTos(true);
        callback.activity.updatePlayerItem(callback.position);
    }
}
