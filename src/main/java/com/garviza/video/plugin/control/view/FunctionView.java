/*
 * Contract for the function control bar: callers push device online state, talk state, selection
 * flags, title, visibility and page index into it, and register a FunctionControllerListener to
 * receive its clicks.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;
import com.velravik.player.listener.PlayState;

public interface FunctionView {
    void hideControls();

    void reset();

    /**
     * Two overloads: this one takes a DeviceOnlineState, the next takes a plain flag.
     */
    void setBtnEnable(DeviceOnlineState deviceOnlineState);

    void setBtnEnable(boolean enable);

    void setCloudSdRecordBtnEnable(boolean enable);

    void setConnectionState(DeviceOnlineState deviceOnlineState);

    void setDownSelected(boolean selected);

    void setEnabledState(boolean enable);

    void setEventCallBack(FunctionControllerListener functionControllerListener);

    void setItemSelected(int position, boolean setable);

    void setPageIndex(int position);

    void setPspSelected(boolean selected);

    void setRecordSelected(boolean selected);

    void setRecordSelected_cloudOrSd(boolean selected);

    void setSleepSelected(boolean selected);

    void setTalkingState(PlayState playState);

    void setTitle(String title);

    void setVisible(boolean visible);
}
