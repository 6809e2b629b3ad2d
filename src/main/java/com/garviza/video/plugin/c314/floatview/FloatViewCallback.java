package com.garviza.video.plugin.c314.floatview;

/**
 * The texts and states of the pane below the video.
 */
public interface FloatViewCallback {

    void onDateChanged(String date);

    void showEmpty();

    void setSubtitle(String subtitle);

    void onHintChanged(String hint);

    void refresh();
}
