/*
 * Callback target for the status presenter: loaded and set results, and error text.
 */
package com.garviza.video.plugin.c314.setting.devstatus;

public interface DevStatusView {
    void onDevStatusLoaded(int status);

    void onDevStatusSet(int status);

    void showError2(String message);
}
