/*
 * A serializable, mutable recording-plan entry that holds a number, start and end times as
 * strings, an on/off flag and a weekday list. copy returns a separate instance whose week list can
 * change without touching the source.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.Weekday;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recording plan of the SD card: times as HH:mm:ss, on the days of week.
 */
public class RecordPlan implements Serializable {
    int record_no;
    String start_time;
    String end_time;
    boolean status_open;
    /**
     * May be null, and copy keeps null as null. getWeek returns the live list, so a caller that
     * edits it changes this plan.
     */
    List<Weekday> week;

    public int getRecord_no() {
        return record_no;
    }

    public void setRecord_no(int record_no) {
        this.record_no = record_no;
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

    public RecordPlan copy() {
        RecordPlan plan = new RecordPlan();
        plan.record_no = record_no;
        plan.start_time = start_time;
        plan.end_time = end_time;
        plan.status_open = status_open;
        // The new ArrayList holds the same enum constants, so adding to or removing from the
        // copy's list leaves this plan's list unchanged.
        plan.week = week == null ? null : new ArrayList<>(week);
        return plan;
    }
}
