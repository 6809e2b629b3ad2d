/*
 * Callback for a playback screen. It covers option lists, showing or hiding a file by play state
 * (optionally with a path and device id), errors, messages, a loading indicator and an empty
 * state.
 */
package com.zendanor.video.device.view;

import com.velravik.player.listener.PlayState;
import com.zendanor.video.base.view.BaseCallback;

public interface PlaybackView extends BaseCallback{

    public void showOptions(int type, String[] items);

    public void showFile(PlayState state);

    public void showFileWithPath(PlayState state, String path);

    public void showFileWithPathAndName(PlayState state, String path, String deviceId);

    public void showFileAt(String filePath, PlayState state);

    public void hideFile(PlayState state);

    public void showError(String message);

    public void showMessage(String msg);

    public void showLoading();

    public void hideLoading();

    public void showNoData();
}
