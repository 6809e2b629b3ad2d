/*
 * Defines the common record for a video device: its id, product types, online type and three
 * channel counts. It also declares abstract get and set methods, per channel, for the video,
 * audio, talk and record PlayState. The fields are package-private and are filled by the Builder
 * classes in this package. After construction only chan_num has a public setter. Each subclass
 * decides how the channel argument maps to stored state.
 */
package com.zendanor.video.device.bean;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {

    String device_id;
    List<ProductType> deviceType;
    OnlineType onlineType;

    int total_chan;

    int avilable_chan;

    int chan_num;

    public VideoDevice() {
    }



    public int getAvilable_chan() {
        return avilable_chan;
    }



    public int getChan_num() {
        return chan_num;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public int getTotal_chan() {
        return total_chan;
    }

    public abstract PlayState getAudioState(int channel);

    public abstract PlayState getRecordState(int channel);

    public abstract PlayState getTalkState(int channel);

    public abstract PlayState getVideoState(int channel);

    public abstract void setAudioState(int channel, PlayState state);

    public abstract void setRecordState(int channel, PlayState state);

    public abstract void setTalkState(int channel, PlayState state);

    public abstract void setVideoState(int channel, PlayState state);

    public void setChan_num(int chan_num){
        this.chan_num = chan_num;
    }


}
