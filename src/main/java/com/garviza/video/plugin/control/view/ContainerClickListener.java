package com.garviza.video.plugin.control.view;

import android.view.View;

import com.garviza.video.plugin.c314.control.view.test.DemoTimeLineView;

/**
 * A tap on the download row hands the selected range on; the button is dimmed until the tap has
 * been handled.
 */
class ContainerClickListener implements View.OnClickListener {
    final DownLoadContainerView containerView;

    ContainerClickListener(DownLoadContainerView downLoadContainerView) {
        this.containerView = downLoadContainerView;
    }

    @Override
    public void onClick(View v) {
        DemoTimeLineView timeLine = containerView.binding.timeLine;
        containerView.binding.downloadButton.setEnabled(false);
        containerView.binding.downloadButton.setAlpha(0.5f);
        containerView.notifyRange(timeLine.getSelectStartTime(), timeLine.getSelectEndTime());
        containerView.postLayout();
    }
}
