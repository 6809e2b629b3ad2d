package com.garviza.video.plugin.c314.setting.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;

import java.util.List;

/**
 * The device's local (SD card) record plan as the local record screens show it: one plan with an
 * on/off switch, whole start and end hours and its weekdays.
 */
public class LocalRecordPlan {
    private RecordPlan recordPlan;

    public LocalRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }

    public RecordPlan getRecordPlan() {
        return recordPlan;
    }

    public void setRecordPlan(RecordPlan recordPlan) {
        this.recordPlan = recordPlan;
    }

    public boolean isEnabled() {
        return recordPlan.isStatus_open();
    }

    public void setEnabled(boolean enabled) {
        recordPlan.setStatus_open(enabled);
    }

    /** Hours of "HH:mm:ss" times. */
    public int getStartHour() {
        return Integer.parseInt(recordPlan.getStart_time().split(":")[0]);
    }

    public int getEndHour() {
        return Integer.parseInt(recordPlan.getEnd_time().split(":")[0]);
    }

    public List<Weekday> getWeekDays() {
        return recordPlan.getWeek();
    }

    @Override
    public String toString() {
        return "LocalRecordPlan{" + recordPlan.getStart_time() + "-" + recordPlan.getEnd_time()
                + ", open=" + recordPlan.isStatus_open() + ", week=" + recordPlan.getWeek() + "}";
    }
}
