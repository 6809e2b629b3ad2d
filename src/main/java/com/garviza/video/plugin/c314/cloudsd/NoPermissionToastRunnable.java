package com.garviza.video.plugin.c314.cloudsd;

import com.garviza.video.plugin.R;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.util.ToastUtil;

/**
 * Tells the user of a shared device without play permission that the clicked message can't be
 * played.
 */
final class NoPermissionToastRunnable implements Runnable {
    private final SpecialCloudAndSDFragment2 fragment;
    private final TimeAxisItem<AlarmMessage> item;

    NoPermissionToastRunnable(SpecialCloudAndSDFragment2 fragment, TimeAxisItem<AlarmMessage> item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        ToastUtil.showToast(fragment.getContext(), R.string.no_permission);
    }
}
