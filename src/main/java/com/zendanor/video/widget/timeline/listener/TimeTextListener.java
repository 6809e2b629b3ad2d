package com.zendanor.video.widget.timeline.listener;

/**
 * Shows the time under the timeline's marker.
 */
public interface TimeTextListener {
    void setTimeText(String time);
}
