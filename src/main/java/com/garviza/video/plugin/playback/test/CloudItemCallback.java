/*
 * Passes a filter tag selection to the cloud timeline fragment, which refreshes its messages for
 * the chosen event type; the tag's position is not used.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;

class CloudItemCallback implements FilterTagAdapter.OnTagSelectedListener {
    final CloudTimelineFragment cloudFragment;
    CloudItemCallback(CloudTimelineFragment cloudFragment) {
        this.cloudFragment = cloudFragment;
    }
    @Override
    public void onTagSelected(int position, CloudMessageTypeEvent type) {
        cloudFragment.refreshMessagesForType(type);
    }
}
