package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.test.DemoTimeLineView;
import com.zendanor.video.util.ToastUtil;

/**
 * Follows the range timeline: a finger on it marks the container as scrolling, and a range under
 * a second is refused with a tip.
 */
class TimelineStateListener implements DemoTimeLineView.TimeLineStateListener {
    final DownLoadContainerView containerView;

    TimelineStateListener(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override
    public void onTouchStart() {
        containerView.scrolling = true;
    }

    @Override
    public void onTouchEnd() {
        containerView.scrolling = false;
    }

    @Override
    public void onSelectionChanged() {
        containerView.postLayout();
    }

    @Override
    public void onSelectionTooShort() {
        ToastUtil.showTip(containerView.getContext(), R.string.record_to_fast);
    }

    @Override
    public void onSelectionCleared() {
        containerView.postLayout();
    }
}
