/*
 * Contract between the function controls and their presenter. It covers control selection and
 * enabled state, the talking and record flags, cloud record locking and the talking PlayState;
 * TalkPresenter implements it.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.player.listener.PlayState;

public interface TalkContract {

    void onTalkStarted();

    boolean isTalking();

    void onRecordStateChanged(boolean recording);

    void setControlsEnabled(boolean enable);

    void setRecordSelected(boolean selected);

    boolean isRecordSelected();

    void setTalking(boolean talking);

    void setCloudRecordLocked(boolean lock);

    void setPspSelected(boolean selected);

    void setTalkingState(PlayState state);
}
