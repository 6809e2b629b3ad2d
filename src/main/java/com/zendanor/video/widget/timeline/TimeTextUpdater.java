package com.zendanor.video.widget.timeline;

/**
 * Puts a time into the timeline's label on the UI thread.
 */
class TimeTextUpdater implements Runnable {
    final TimeLineView timeLineView;
    final String time;

    TimeTextUpdater(TimeLineView timeLineView, String time) {
        this.timeLineView = timeLineView;
        this.time = time;
    }

    @Override
    public void run() {
        timeLineView.timeText.setText(time);
    }
}
