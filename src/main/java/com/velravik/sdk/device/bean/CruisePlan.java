/*
 * Describes one scheduled cruise plan: a plan number, the active weekdays, start and end times
 * stored as strings, and an optional interval gated by has_cruise_interval. isCrossDay compares
 * the two times part by part to tell whether the window wraps past midnight. It logs parse
 * failures instead of throwing them.
 */
package com.velravik.sdk.device.bean;

import com.garviza.foundation.logger.Log;

import java.util.Arrays;

public class CruisePlan {
    int cruise_interval;
    String end_time;
    boolean has_cruise_interval;
    int plan_no;
    String start_time;
    int[] week;
    /**
     * Defaults to 7, one slot per weekday; it is stored apart from week, and nothing here checks
     * that the two agree.
     */
    int week_count = 7;

    public int getCruise_interval() {
        return this.cruise_interval;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public int getPlan_no() {
        return this.plan_no;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public int[] getWeek() {
        return this.week;
    }

    public int getWeek_count() {
        return this.week_count;
    }

    /**
     * Splits both times on ':' and compares the parts from left to right; the first part that
     * differs decides the result. Example: start "22:00" and end "06:30" give 6 < 22 at the first
     * part, so the result is true; "08:00" to "08:45" tie on 8, then 45 > 0 gives false. Equal
     * times, a different number of parts, or a part that does not parse all give false. A null
     * time throws NullPointerException at split.
     */
    public boolean isCrossDay() {
        String[] startParts = start_time.split(":");
        String[] endParts = end_time.split(":");
        Log.d("CruisePlan", "isCrossDay, start=" + Arrays.toString(startParts) + ", end=" + Arrays.toString(endParts));
        if (startParts.length == endParts.length) {
            for (int i = 0; i < startParts.length; i++) {
                try {
                    int startValue = Integer.parseInt(startParts[i]);
                    int endValue = Integer.parseInt(endParts[i]);
                    if (endValue < startValue) return true;
                    if (endValue > startValue) return false;
                } catch (NumberFormatException e) {
                    Log.e("CruisePlan", "error parsing cruise time", e);
                    return false;
                }
            }
        }
        return false;
    }

    public boolean isHas_cruise_interval() {
        return this.has_cruise_interval;
    }

    public void setCruise_interval(int cruise_interval) {
        this.cruise_interval = cruise_interval;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHas_cruise_interval(boolean has_cruise_interval) {
        this.has_cruise_interval = has_cruise_interval;
    }

    public void setPlan_no(int plan_no) {
        this.plan_no = plan_no;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }

    public void setWeek_count(int week_count) {
        this.week_count = week_count;
    }

    @Override
    public String toString() {
        return "CruisePlan{" +
                "plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
