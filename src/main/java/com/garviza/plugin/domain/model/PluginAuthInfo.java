/*
 * Carries one set of device, room and account values between components as a Parcelable. The
 * Parcel constructor reads the fields and writeToParcel writes them in one fixed order, and
 * CREATOR rebuilds an instance from a Parcel through that constructor. Outside the Parcel path,
 * values go in and out through plain setters and getters with no checks, so any field left unset
 * stays null, 0 or false.
 */
package com.garviza.plugin.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * What the host hands a launcher about one device and its user: ids, names, rooms, tokens and keys.
 * Parcelable, so that an auth result can cross processes in a Bundle.
 */
public class PluginAuthInfo implements Parcelable {

    private String uuid;
    /**
     * deviceId has a getter but no setter, so only the Parcel constructor fills it.
     */
    private String deviceId;
    private String huaweiDeviceId;
    private String deviceName;
    private String deviceRoomName;
    /**
     * Stored and returned as the same array reference; a caller that changes the array changes
     * this object.
     */
    private String[] roomList;
    private String mac;
    private String accessId;
    private String invokeIntent;
    private String extras;
    private String role;
    private String sdkVersion;
    /**
     * Crosses the Parcel as a Serializable rather than as strings.
     */
    private Locale locale;
    /**
     * Written to the Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean hasNewRom;
    private String huaweiOpenId;
    private String hostForm;
    private String token;
    private String userId;
    private String accountName;
    private int ownershipType;
    private String ak;
    private String sk;
    private int ddp;
    private String productAlias;

    /**
     * Leaves every field null, 0 or false until the setters fill it.
     */
    public PluginAuthInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel holds no field
     * names, so swapping two reads, or adding a field on one side only, shifts every later value
     * into the wrong field.
     */
    protected PluginAuthInfo(Parcel in) {
        uuid = in.readString();
        deviceId = in.readString();
        huaweiDeviceId = in.readString();
        deviceName = in.readString();
        deviceRoomName = in.readString();
        // createStringArray pairs with the writeStringArray call on the write side.
        roomList = in.createStringArray();
        mac = in.readString();
        accessId = in.readString();
        invokeIntent = in.readString();
        extras = in.readString();
        role = in.readString();
        sdkVersion = in.readString();
        // The cast expects a Locale at this position; any other object here throws
        // ClassCastException.
        locale = (Locale) in.readSerializable();
        // Any nonzero byte reads as true, matching the 1 written for true.
        hasNewRom = in.readByte() != 0;
        huaweiOpenId = in.readString();
        hostForm = in.readString();
        token = in.readString();
        userId = in.readString();
        accountName = in.readString();
        // The two ints sit between strings; each readInt must stand at the same position as its
        // writeInt, or the strings after it are read from the wrong bytes.
        ownershipType = in.readInt();
        ak = in.readString();
        sk = in.readString();
        ddp = in.readInt();
        productAlias = in.readString();
    }

    /**
     * Lets the Parcel machinery rebuild instances, and arrays of them through newArray.
     */
    public static final Creator<PluginAuthInfo> CREATOR = new Creator<PluginAuthInfo>() {
        @Override
        public PluginAuthInfo createFromParcel(Parcel in) {
            return new PluginAuthInfo(in);
        }

        @Override
        public PluginAuthInfo[] newArray(int size) {
            // Only allocates the array; its slots start null.
            return new PluginAuthInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 24 values in the order the Parcel constructor reads them; flags is not used.
        dest.writeString(uuid);
        dest.writeString(deviceId);
        dest.writeString(huaweiDeviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceRoomName);
        dest.writeStringArray(roomList);
        dest.writeString(mac);
        dest.writeString(accessId);
        dest.writeString(invokeIntent);
        dest.writeString(extras);
        dest.writeString(role);
        dest.writeString(sdkVersion);
        // Pairs with readSerializable and the Locale cast on the read side.
        dest.writeSerializable(locale);
        dest.writeByte((byte) (hasNewRom ? 1 : 0));
        dest.writeString(huaweiOpenId);
        dest.writeString(hostForm);
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(accountName);
        dest.writeInt(ownershipType);
        dest.writeString(ak);
        dest.writeString(sk);
        dest.writeInt(ddp);
        dest.writeString(productAlias);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns null unless the instance came from a Parcel that held a deviceId.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getHuaweiDeviceId() {
        return huaweiDeviceId;
    }

    public void setHuaweiDeviceId(String huaweiDeviceId) {
        this.huaweiDeviceId = huaweiDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceRoomName() {
        return deviceRoomName;
    }

    public void setDeviceRoomName(String deviceRoomName) {
        this.deviceRoomName = deviceRoomName;
    }

    public String[] getRoomList() {
        return roomList;
    }

    public void setRoomList(String[] roomList) {
        this.roomList = roomList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getInvokeIntent() {
        return invokeIntent;
    }

    public void setInvokeIntent(String invokeIntent) {
        this.invokeIntent = invokeIntent;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public boolean getHasNewRom() {
        return hasNewRom;
    }

    public void setHasNewRom(boolean hasNewRom) {
        this.hasNewRom = hasNewRom;
    }

    public String getHuaweiOpenId() {
        return huaweiOpenId;
    }

    public void setHuaweiOpenId(String huaweiOpenId) {
        this.huaweiOpenId = huaweiOpenId;
    }

    public String getHostForm() {
        return hostForm;
    }

    public void setHostForm(String hostForm) {
        this.hostForm = hostForm;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getOwnershipType() {
        return ownershipType;
    }

    /**
     * ownershipType and ddp are plain ints and stay 0 when never set.
     */
    public void setOwnershipType(int ownershipType) {
        this.ownershipType = ownershipType;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public int getDdp() {
        return ddp;
    }

    public void setDdp(int ddp) {
        this.ddp = ddp;
    }

    public String getProductAlias() {
        return productAlias;
    }

    public void setProductAlias(String productAlias) {
        this.productAlias = productAlias;
    }
}
