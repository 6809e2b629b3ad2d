package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.util.List;

/**
 * One time span of the camera's guard plan: the days and the hours ("HH:mm:ss") in which it
 * watches for alarms.
 */
public class SafeGuardItem {
    public int plan_num;
    public boolean status_open;
    public String start_time;
    public String end_time;
    public List<Weekday> week;
}
