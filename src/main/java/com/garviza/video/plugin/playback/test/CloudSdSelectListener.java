/*
 * Forwards a tag chosen in the cloud SD filter list to the fragment's record-list presenter, which
 * runs the lookup for that tag's event type.
 */
package com.garviza.video.plugin.playback.test;

import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;

class CloudSdSelectListener implements FilterTagAdapter.OnTagSelectedListener {
    final CloudSdFragment host;

    CloudSdSelectListener(CloudSdFragment host) {
        this.host = host;
    }

    @Override
    public void onTagSelected(int position, CloudMessageTypeEvent typeEvent) {
        // Only the event type is passed on; the position of the chosen tag in the adapter is not
        // used.
        host.jsonRecordListPresenter.getByTag(typeEvent);
    }
}
