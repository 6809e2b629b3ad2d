/*
 * Describes one device on the platform side, adding naming, product, feature, ownership, audio and
 * firmware data to the inherited LanDevice fields. Feature support is answered by looking up the
 * features list, and getFeatureStr turns that list back into the comma form that
 * Feature.handlerDeviceFeatures reads. getCmdDeviceInfo builds a new CmdDeviceInfo from the
 * inherited deviceId plus a device type and a connect way. Copies come from the copy constructor,
 * which duplicates four lists, or from clone.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.entity.v5.PlugDevStatus;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera or other device as the platform knows it: id, name, product, features, online state,
 * owner and share data. getCmdDeviceInfo builds the addressing that device commands need.
 */
public class Device extends LanDevice implements Cloneable {

    private String alias;
    private String sn;
    private String productCode;
    /**
     * Starts as an empty list, so the contains checks and getFeatureStr work on a new Device;
     * setFeatures accepts null, after which every support check throws NullPointerException.
     */
    private List<ProductType> productTypes = new ArrayList<>();
    private List<Feature> features = new ArrayList<>();
    /**
     * With these defaults a new Device is OFFLINE, has OWNER status (so isMy returns true) and
     * NO_SERVICE assurance state.
     */
    private OnlineType onlineType = OnlineType.OFFLINE;
    private PlugDevStatus plugDevStatus = PlugDevStatus.OWNER;
    private String ownerAccount;
    private String ownerAlias;
    private String hubDeviceId;
    private long deviceBindTime;
    private boolean overseaProduct;
    private boolean portrait;
    private boolean supportPtzCalib;
    private List<String> thumbUrls = new ArrayList<>();
    private List<String> voiceAbilityList = new ArrayList<>();
    /**
     * The only list left null by default, and the copy constructor shares it instead of copying
     * it.
     */
    private List<DevSharePermission> givenPermissions;
    private AudioTrackExtendData audioTrackExtendData = new AudioTrackExtendData();
    /**
     * The record sample rate defaults to 8000 and is held in this field, whereas the track sample
     * rate is read from audioTrackExtendData.
     */
    private int audioRecordSampleRate = 8000;
    /**
     * Marked transient, so any serialization that honours the modifier leaves this value out.
     */
    private transient Object extendData;
    private AssuranceServState servState = AssuranceServState.NO_SERVICE;
    private RomInfo romInfo;
    /**
     * Same type as audioTrackExtendData but a separate instance; it has a getter and no setter in
     * this class.
     */
    private AudioTrackExtendData audioRecordExtendData = new AudioTrackExtendData();

    /** Flip state last read from the device, applied to PTZ directions. */
    public FlipType currentFlipState = FlipType.UNKNOWN;

    /** Selection state of the device in a multi-device picker. */
    public DeviceCheck deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;

    /** Path of the device's last preview picture. */
    public String img_path;

    /** Firmware versions of the device. */
    public static class RomInfo implements java.io.Serializable {
        /**
         * Current and new firmware version strings, as public fields with no accessors.
         */
        public String deviceRomCurVer;
        public String deviceRomNewVer;
    }

    public Device() {
    }

    /** A copy of the device's fields, the lists copied too. */
    public Device(Device other) {
        // The three inherited fields are assigned directly, after the implicit no-argument super
        // constructor has run.
        deviceId = other.deviceId;
        deviceType = other.deviceType;
        channelNum = other.channelNum;
        alias = other.alias;
        sn = other.sn;
        productCode = other.productCode;
        // These four lists are copied into new ArrayLists, so adding to or removing from the copy
        // leaves the original unchanged, while the elements stay shared. A null list in other
        // makes the ArrayList constructor throw NullPointerException.
        productTypes = new ArrayList<>(other.productTypes);
        features = new ArrayList<>(other.features);
        onlineType = other.onlineType;
        plugDevStatus = other.plugDevStatus;
        ownerAccount = other.ownerAccount;
        ownerAlias = other.ownerAlias;
        hubDeviceId = other.hubDeviceId;
        deviceBindTime = other.deviceBindTime;
        overseaProduct = other.overseaProduct;
        portrait = other.portrait;
        supportPtzCalib = other.supportPtzCalib;
        thumbUrls = new ArrayList<>(other.thumbUrls);
        voiceAbilityList = new ArrayList<>(other.voiceAbilityList);
        // givenPermissions, both audio extend data objects, extendData and romInfo are shared by
        // reference, so a change made through one Device shows in the other.
        givenPermissions = other.givenPermissions;
        audioTrackExtendData = other.audioTrackExtendData;
        audioRecordSampleRate = other.audioRecordSampleRate;
        audioRecordExtendData = other.audioRecordExtendData;
        extendData = other.extendData;
        servState = other.servState;
        romInfo = other.romInfo;
        currentFlipState = other.currentFlipState;
        deviceCheck = other.deviceCheck;
        img_path = other.img_path;
    }

    /**
     * Uses ConnectWay.CMD and the inherited deviceType.
     */
    public CmdDeviceInfo getCmdDeviceInfo() {
        return getCmdDeviceInfo(ConnectWay.CMD);
    }

    public CmdDeviceInfo getCmdDeviceInfo(ConnectWay way) {
        return getCmdDeviceInfo(deviceType, way);
    }

    /**
     * Builds a new object on each call. The type argument may differ from this device's
     * deviceType, and the name and password are always empty strings, with LiveType.NORMAL.
     */
    public CmdDeviceInfo getCmdDeviceInfo(DeviceType type, ConnectWay way) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(deviceId);
        info.setDevice_type(type);
        info.setDevice_name("");
        info.setDevice_pass("");
        info.setLive_type(LiveType.NORMAL);
        info.setConnectWay(way);
        return info;
    }

    /** True when the user owns the device rather than having it shared. */
    public boolean isMy() {
        // Only OWNER counts as owned; every other PlugDevStatus returns false.
        return plugDevStatus == PlugDevStatus.OWNER;
    }

    public boolean isSupportCheckSdcardRecordPeriod() {
        // Each support check is a linear contains on the current features list, so it reflects
        // whatever list was last set, and duplicate entries change nothing.
        return features.contains(Feature.SUPPORT_CHECK_SDCARD_RECORD_PERIOD);
    }

    public boolean isSupportDevWaringToneControl() {
        return features.contains(Feature.SUPPORT_DEV_WARING_TONE_CONTROL);
    }

    public boolean isSupportElecEnlarge() {
        return features.contains(Feature.SUPPORT_ELEC_ENLARGE);
    }

    public boolean isSupportHilinkPush() {
        return features.contains(Feature.SUPPORT_HILINK_PUSH);
    }

    public boolean isSupportIR() {
        return features.contains(Feature.SUPPORT_IR);
    }

    public boolean isSupportLedSwitchControl() {
        return features.contains(Feature.SUPPORT_LED_SWITCH_CONTROL);
    }

    public boolean isSupportMotionTrackControl() {
        return features.contains(Feature.SUPPORT_MOTION_TRACK_CONTROL);
    }

    public boolean isSupportMulitSdcardRecordPlan() {
        return features.contains(Feature.SUPPORT_MULIT_SDCARD_RECORD_PLAN);
    }

    public boolean isSupportPsp() {
        return features.contains(Feature.SUPPORT_PSP);
    }

    public boolean isSupportPtz() {
        return features.contains(Feature.SUPPORT_PTZ);
    }

    public boolean isSupportSecurityPlanControl() {
        return features.contains(Feature.SUPPORT_SECURITY_PLAN_CONTROL);
    }

    public String getFeatureStr() {
        // Joins the names with commas and no spaces; for example, SUPPORT_SD and SUPPORT_PTZ give
        // "SUPPORT_SD,SUPPORT_PTZ", and an empty list gives "".
        return Feature.toFeatureStr(features);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public List<ProductType> getProductTypes() {
        // Returns the live list, not a copy, so a caller's changes alter this device.
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        // Stores the given list itself; a null list is kept as it is.
        this.productTypes = productTypes;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public PlugDevStatus getPlugDevStatus() {
        return plugDevStatus;
    }

    public void setPlugDevStatus(PlugDevStatus plugDevStatus) {
        this.plugDevStatus = plugDevStatus;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public long getDeviceBindTime() {
        return deviceBindTime;
    }

    public void setDeviceBindTime(long deviceBindTime) {
        this.deviceBindTime = deviceBindTime;
    }

    public int getChan_num() {
        // Reads and writes the inherited channelNum under another name.
        return channelNum;
    }

    public void setChan_num(int chan_num) {
        this.channelNum = chan_num;
    }

    public boolean isOverseaProduct() {
        return overseaProduct;
    }

    public void setOverseaProduct(boolean overseaProduct) {
        this.overseaProduct = overseaProduct;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public boolean isSupportPtzCalib() {
        // True when either the flag from setSupportPtzCalib or the SUPPORT_PTZ_CALIB feature is
        // present, so setting the flag to false does not hide the feature.
        return supportPtzCalib || features.contains(Feature.SUPPORT_PTZ_CALIB);
    }

    public void setSupportPtzCalib(boolean supportPtzCalib) {
        this.supportPtzCalib = supportPtzCalib;
    }

    public List<String> getThumbUrls() {
        return thumbUrls;
    }

    public void setThumbUrls(List<String> thumbUrls) {
        this.thumbUrls = thumbUrls;
    }

    public List<String> getVoiceAbilityList() {
        return voiceAbilityList;
    }

    public void setVoiceAbilityList(List<String> voiceAbilityList) {
        this.voiceAbilityList = voiceAbilityList;
    }

    public List<DevSharePermission> getGivenPermissions() {
        return givenPermissions;
    }

    public void setGivenPermissions(List<DevSharePermission> givenPermissions) {
        this.givenPermissions = givenPermissions;
    }

    public AudioTrackExtendData getAudioTrackExtendData() {
        return audioTrackExtendData;
    }

    public void setAudioTrackExtendData(AudioTrackExtendData audioTrackExtendData) {
        this.audioTrackExtendData = audioTrackExtendData;
    }

    public AudioTrackExtendData getAudioRecordExtendData() {
        return audioRecordExtendData;
    }

    public int getAudioTrackSampleRate() {
        // Delegates to audioTrackExtendData, so it throws NullPointerException after
        // setAudioTrackExtendData(null).
        return audioTrackExtendData.getSampleRate();
    }

    public int getAudioRecordSampleRate() {
        return audioRecordSampleRate;
    }

    public void setAudioRecordSampleRate(int audioRecordSampleRate) {
        this.audioRecordSampleRate = audioRecordSampleRate;
    }

    public Object getExtendData() {
        return extendData;
    }

    public void setExtendData(Object extendData) {
        this.extendData = extendData;
    }

    public AssuranceServState getServState() {
        return servState;
    }

    public void setServState(AssuranceServState servState) {
        this.servState = servState;
    }

    public RomInfo getRomInfo() {
        return romInfo;
    }

    public void setRomInfo(RomInfo romInfo) {
        this.romInfo = romInfo;
    }

    @Override
    public String toString() {
        // Prints five fields, with features shown through the list's own toString.
        return "Device{deviceId=" + deviceId + ", productCode=" + productCode + ", onlineType=" + onlineType
                + ", deviceType=" + deviceType + ", features=" + features + '}';
    }

    /**
     * A shallow copy: the copy shares the lists and nested objects of this device.
     */
    @Override
    public Object clone() {
        try {
            // Object.clone does not throw here because the class implements Cloneable; the catch
            // only turns the checked exception into an AssertionError.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
