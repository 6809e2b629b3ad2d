/*
 * Holds a single playback state of each kind (video, audio, talk, record) for the whole device, so
 * the getters and setters ignore their channel argument. The constructor is private, so instances
 * come only from the nested Builder. Its build() copies the identity fields into a new device and
 * stores cur_chan as chan_num. It also copies the builder's four states, which start as IDLE and
 * have no setters, so every built device starts IDLE in all four.
 */
package com.zendanor.video.device.bean;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class SingleDevice extends VideoDevice{
    private PlayState mVideoState;
    private PlayState mAudioState;
    private PlayState mTalkState;
    private PlayState mRecordState;

    /**
     * The channel argument is ignored here: getAudioState(1) and getAudioState(7) return the same
     * field.
     */
    @Override
    public PlayState getAudioState(int channel) {
        return mAudioState;
    }

    @Override
    public PlayState getRecordState(int channel) {
        return mRecordState;
    }

    @Override
    public PlayState getTalkState(int channel) {
        return mTalkState;
    }

    @Override
    public PlayState getVideoState(int channel) {
        return mVideoState;
    }

    /**
     * Overwrites the one shared state whichever channel is passed, so a later call for any channel
     * replaces it.
     */
    @Override
    public void setAudioState(int channel, PlayState state) {
        mAudioState = state;
    }

    @Override
    public void setRecordState(int channel, PlayState state) {
        mRecordState = state;
    }

    @Override
    public void setTalkState(int channel, PlayState state) {
        mTalkState = state;
    }

    @Override
    public void setVideoState(int channel, PlayState state) {
        mVideoState = state;
    }


    private SingleDevice(){

    }

    public static class Builder{
        int aviliable_chan;
        int cur_chan;
        int total_chan;
        List<ProductType> deviceType;
        OnlineType onlineType;
        String device_id;
        private PlayState mVideoState = PlayState.IDLE;
        private PlayState mAudioState = PlayState.IDLE;
        private PlayState mTalkState = PlayState.IDLE;
        private PlayState mRecordState = PlayState.IDLE;

        public SingleDevice build(){
            SingleDevice d = new SingleDevice();
            d.deviceType = deviceType;
            d.device_id = device_id;
            d.avilable_chan = aviliable_chan;
            // cur_chan is stored in chan_num, so getChan_num() reports the value passed to
            // setCur_chan.
            d.chan_num = cur_chan;
            d.total_chan = total_chan;
            d.onlineType = onlineType;
            d.mRecordState = mRecordState;
            d.mVideoState = mVideoState;
            d.mAudioState = mAudioState;
            d.mTalkState = mTalkState;
            return d;
        }

        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }
    }
}
