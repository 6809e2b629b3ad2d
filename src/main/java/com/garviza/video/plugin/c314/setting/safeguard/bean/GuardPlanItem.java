/*
 * Mutable span bean, filled from the device response on load and copied back into a request on
 * save. Every field is set through its setter.
 */
package com.garviza.video.plugin.c314.setting.safeguard.bean;

import com.velravik.sdk.device.constant.Weekday;

import java.util.List;

/**
 * One time span of the guard plan: the days and the hours ("HH:mm:ss") in which the camera
 * guards.
 */
public class GuardPlanItem {
    private int plan_num;
    private boolean status_open;
    /**
     * Held by reference, so the list is shared with the response it came from.
     */
    private List<Weekday> week;
    /**
     * Set only on load, from the week list's size. It has no getter and is not sent on save.
     */
    private int week_count;
    private String start_time;
    private String end_time;

    public int getPlan_num() {
        return plan_num;
    }

    public void setPlan_num(int plan_num) {
        this.plan_num = plan_num;
    }

    public boolean isStatus_open() {
        return status_open;
    }

    public void setStatus_open(boolean status_open) {
        this.status_open = status_open;
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        this.week = week;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
