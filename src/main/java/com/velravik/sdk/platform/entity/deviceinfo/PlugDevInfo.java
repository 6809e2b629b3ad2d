/*
 * Holds one plug device record as public fields with matching getters and setters, plus a toString
 * that prints every field. Because the fields are public, callers can read or write them directly
 * as well as through the accessors. Neither path checks or converts any value.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

public class PlugDevInfo {
    public String device_id;

    public String like_name;

    /**
     * The five trd_cloud_ fields are independent strings. Nothing here links them or requires that
     * they be set together, and each stays null until assigned.
     */
    public String trd_cloud_devid;
    public String trd_cloud_role;
    public String trd_cloud_sn;
    public String trd_cloud_prod_id;
    public String trd_cloud_scope;

    /**
     * This is an int rather than a boolean. Any value is stored exactly as given, and it is 0
     * until set.
     */
    public int main_device;

    public String getDevice_id() {
        return device_id;
    }

    public String getLike_name() {
        return like_name;
    }

    public int getMain_device() {
        return main_device;
    }

    public String getTrd_cloud_devid() {
        return trd_cloud_devid;
    }

    public String getTrd_cloud_prod_id() {
        return trd_cloud_prod_id;
    }

    public String getTrd_cloud_role() {
        return trd_cloud_role;
    }

    public String getTrd_cloud_scope() {
        return trd_cloud_scope;
    }

    public String getTrd_cloud_sn() {
        return trd_cloud_sn;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public void setMain_device(int main_device) {
        this.main_device = main_device;
    }

    public void setTrd_cloud_devid(String trd_cloud_devid) {
        this.trd_cloud_devid = trd_cloud_devid;
    }

    public void setTrd_cloud_prod_id(String trd_cloud_prod_id) {
        this.trd_cloud_prod_id = trd_cloud_prod_id;
    }

    public void setTrd_cloud_role(String trd_cloud_role) {
        this.trd_cloud_role = trd_cloud_role;
    }

    public void setTrd_cloud_scope(String trd_cloud_scope) {
        this.trd_cloud_scope = trd_cloud_scope;
    }

    public void setTrd_cloud_sn(String trd_cloud_sn) {
        this.trd_cloud_sn = trd_cloud_sn;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field prints as 'null' and an
        // empty one as ''. main_device is printed unquoted, e.g. main_device=1.
        return "PlugDevInfo{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", trd_cloud_devid='" + trd_cloud_devid + '\'' +
                ", trd_cloud_role='" + trd_cloud_role + '\'' +
                ", trd_cloud_sn='" + trd_cloud_sn + '\'' +
                ", trd_cloud_prod_id='" + trd_cloud_prod_id + '\'' +
                ", trd_cloud_scope='" + trd_cloud_scope + '\'' +
                ", main_device=" + main_device +
                '}';
    }
}
