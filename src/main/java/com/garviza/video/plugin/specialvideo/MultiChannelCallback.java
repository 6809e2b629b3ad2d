/*
 * Completion callback that opens a multi-channel view once an earlier step finishes. The channel
 * list given at construction decides which view opens.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.garviza.video.plugin.playback.test.IJKMutichanelActivity;

import java.util.List;

class MultiChannelCallback implements CompletionListener {
    final List channelList;
    final IpcVideoFragment2 owner;

    MultiChannelCallback(IpcVideoFragment2 owner, List list) {
        this.owner = owner;
        this.channelList = list;
    }

    @Override
    public void onComplete() {
        // With more than four channels the owner shows a dialog. With four or fewer, including an
        // empty list, the multi-channel player activity starts directly.
        if (this.channelList.size() > 4) {
            this.owner.showMultiChannelDialog();
        } else {
            Intent intent = new Intent(this.owner.getActivity(), IJKMutichanelActivity.class);
            this.owner.startActivity(intent);
        }
    }
}
