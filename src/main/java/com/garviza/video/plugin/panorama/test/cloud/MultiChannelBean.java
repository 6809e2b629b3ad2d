/*
 * Holds one slot's state in a multi-channel video screen: the device, flags for selection,
 * agreement, empty slot, big screen and alternate, a player presenter, an image source tag and a
 * DeviceCheck state that the device list adapter reads. All state is mutable through plain
 * setters, and clone gives a copy that shares everything except the device.
 */
package com.garviza.video.plugin.panorama.test.cloud;

import androidx.annotation.NonNull;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;

public class MultiChannelBean implements Cloneable{
    private  Device  device;
    private  boolean isSelect;
    private  boolean isAggressTos; //同意协议
    private  boolean isNoDevice ;
    private  boolean isBigScreen ;
    private  boolean isAlternate ;
    private IjkVideoPresenter channelConfig;
    /**
     * The adapter uses this as the Glide image source; null there means the default image.
     */
    private String tag;

    public void setChannelConfig(IjkVideoPresenter channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setBigScreen(boolean bigScreen) {
        isBigScreen = bigScreen;
    }

    public IjkVideoPresenter getChannelConfig() {
        return channelConfig;
    }


    @NonNull
    @Override
    public Object clone()  {
        // super.clone can't throw here because the class implements Cloneable; its copy is
        // shallow, so channelConfig, tag and deviceCheck are shared with the source.
        MultiChannelBean clone = null;
        try {
            clone =  (MultiChannelBean) super.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }
        // Only the device is replaced, with whatever device.clone() returns, instead of the same
        // reference.
        if (device != null) {
            clone.device = (Device) device.clone();
        }
        return clone;
    }

    public void setNoDevice(boolean noDevice) {
        isNoDevice = noDevice;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isBigScreen() {
        return isBigScreen;
    }

    public boolean isAlternate() {
        return isAlternate;
    }

    public boolean isNoDevice() {
        return isNoDevice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public String toString() {
        // Reads device.getDeviceId(), so device must be non-null whenever this is called.
        return "MutiChanelBean{" +
                "device=" + device.getDeviceId() +
                ", isSelect=" + isSelect +
                ", isAgressTos=" + isAggressTos +
                ", isNoDevice=" + isNoDevice +
                ", isBigScreen=" + isBigScreen +
                '}';
    }

    /**
     * deviceCheck, tag, channelConfig and the remaining flags start null or false; the adapter
     * shows a null check state with the dimmed look.
     */
    public MultiChannelBean(Device device, boolean isSelect, boolean isAgressTos, boolean isNoDevice) {
        this.device = device;
        this.isSelect = isSelect;
        this.isAggressTos = isAgressTos;
        this.isNoDevice = isNoDevice;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceCheck getDeviceCheck() {
        return deviceCheck;
    }

    /**
     * Package-visible and not set by either constructor; stays null until setDeviceCheck.
     */
    DeviceCheck deviceCheck;
    public void setAlternate(boolean alternate) {
        isAlternate = alternate;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAggressTos() {
        return isAggressTos;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
    public void setAggressTos(boolean aggressTos) {
        isAggressTos = aggressTos;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Leaves device null, so toString and the adapter's bind both need setDevice called first.
     */
    public MultiChannelBean() {
    }


    public void setDeviceCheck(DeviceCheck deviceCheck) {
        this.deviceCheck = deviceCheck;
    }

}
