package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;
import com.velravik.player.listener.PlayState;

/**
 * Contract for the function controller view. setBtnEnable takes either an online state or a plain
 * flag.
 */
public interface FunctionView {
    void hideControls();

    void reset();

    void setBtnEnable(DeviceOnlineState deviceOnlineState);

    void setBtnEnable(boolean z);

    void setCloudSdRecordBtnEnable(boolean z);

    void setConnectionState(DeviceOnlineState deviceOnlineState);

    void setDownSelected(boolean z);

    void setEnabledState(boolean z);

    void setEventCallBack(FunctionControllerListener functionControllerListener);

    void setItemSelected(int i, boolean z);

    void setPageIndex(int i);

    void setPspSelected(boolean z);

    void setRecordSelected(boolean z);

    void setRecordSelected_cloudOrSd(boolean z);

    void setSleepSelected(boolean z);

    void setTalkingState(PlayState playState);

    void setTitle(String str);

    void setVisible(boolean z);
}
