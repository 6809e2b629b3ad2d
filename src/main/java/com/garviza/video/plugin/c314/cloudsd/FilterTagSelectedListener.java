package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.video.plugin.c314.cloudsd.adapter.FilterTagAdapter;
import com.garviza.video.plugin.c314.cloudsd.bean.CloudMessageTypeEvent;
import com.zendanor.video.device.params.DeviceCategory;

/**
 * A tapped filter tag filters the cloud messages by its type, or asks the SD records of it.
 */
final class FilterTagSelectedListener implements FilterTagAdapter.OnTagSelectedListener {
    private final SpecialCloudAndSDFragment2 fragment;

    FilterTagSelectedListener(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(int position, CloudMessageTypeEvent tag) {
        if (fragment.presenter == DeviceCategory.DISK) {
            fragment.forwardMsgTypeEvent(tag);
        } else {
            fragment.applyMsgTypeFilter(tag);
        }
    }
}
