package com.velravik.sdk.sharepermission;

/**
 * One permission an owner gave on a shared device: its code (10002 talk, 10003 control, 10004
 * messages, 10006 cloud video, 10007 local records), status 1 when given, and the time in ms
 * from which it holds.
 */
public class DevSharePermission implements java.io.Serializable {

    private int permission_value;
    private int status;
    private long permission_time;

    public DevSharePermission() {
    }

    public DevSharePermission(int permissionValue, int status, long permissionTime) {
        this.permission_value = permissionValue;
        this.status = status;
        this.permission_time = permissionTime;
    }

    public int getPermissionValue() {
        return permission_value;
    }

    public int getStatus() {
        return status;
    }

    public long getPermissionTime() {
        return permission_time;
    }
}
