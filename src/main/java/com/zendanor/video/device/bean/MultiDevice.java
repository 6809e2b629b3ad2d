/*
 * Tracks playback states per channel for a device with several channels, keeping one map for each
 * kind of state (video, audio, talk, record), keyed by channel number. The nested Builder gathers
 * the device identity and channel counts. Its build() copies them into a new instance and seeds
 * every channel from 1 to chan_num as IDLE in all four maps. After that the getters read entries
 * by channel and the setters overwrite them. A channel that was never seeded reads null until a
 * setter stores it.
 */
package com.zendanor.video.device.bean;

import androidx.collection.ArrayMap;

import com.velravik.player.listener.PlayState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

public class MultiDevice extends VideoDevice{
    /**
     * Keys are channel numbers. build() fills the four maps in step, but after that they change
     * independently through the setters.
     */
    private Map<Integer, PlayState> mVideoStateMap = new ArrayMap<>();
    private Map<Integer, PlayState> mAudioStateMap = new ArrayMap<>();
    private Map<Integer, PlayState> mTalkStateMap = new ArrayMap<>();
    private Map<Integer, PlayState> mRecordStateMap = new ArrayMap<>();

    /**
     * Package-private constructor, so code outside this package has to go through Builder, which
     * seeds the maps. An instance made here directly starts with all four maps empty.
     */
    MultiDevice(){

    }


    @Override
    public PlayState getAudioState(int channel) {
        // Returns null for a channel that build() did not seed and no setter has stored. For
        // example, with chan_num 4, channel 0 or channel 5 gives null.
        return mAudioStateMap.get(channel);
    }

    @Override
    public PlayState getRecordState(int channel) {
        return mRecordStateMap.get(channel);
    }

    @Override
    public PlayState getTalkState(int channel) {
        return mTalkStateMap.get(channel);
    }

    @Override
    public PlayState getVideoState(int channel) {
        return mVideoStateMap.get(channel);
    }

    @Override
    public void setAudioState(int channel, PlayState state) {
        // put adds the key when it is missing, so setting a channel beyond chan_num grows the map
        // instead of failing.
        mAudioStateMap.put(channel, state);
    }

    @Override
    public void setRecordState(int channel, PlayState state) {
        mRecordStateMap.put(channel, state);
    }

    @Override
    public void setTalkState(int channel, PlayState state) {
        mTalkStateMap.put(channel, state);
    }

    @Override
    public void setVideoState(int channel, PlayState state) {
        mVideoStateMap.put(channel, state);
    }




    public static class Builder{
        int aviliable_chan;
        int chan_num;
        int total_chan;
        List<ProductType> deviceType;
        OnlineType onlineType;
        String device_id;

        /**
         * With chan_num 4, this maps keys 1, 2, 3 and 4 to IDLE in each of the four maps. With
         * chan_num 0 or below the loop never runs, and every getter returns null.
         */
        public MultiDevice build(){
            MultiDevice d = new MultiDevice();
            d.deviceType = deviceType;
            d.device_id = device_id;
            d.avilable_chan = aviliable_chan;
            d.chan_num = chan_num;
            d.total_chan = total_chan;
            d.onlineType = onlineType;

            // channels are numbered from 1
            for (Integer i = 1; i <= d.chan_num;i++){
                d.mRecordStateMap.put(i, PlayState.IDLE);
                d.mVideoStateMap.put(i, PlayState.IDLE);
                d.mAudioStateMap.put(i, PlayState.IDLE);
                d.mTalkStateMap.put(i, PlayState.IDLE);
            }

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

        public Builder setChanNum(int chan_num) {
            this.chan_num = chan_num;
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
