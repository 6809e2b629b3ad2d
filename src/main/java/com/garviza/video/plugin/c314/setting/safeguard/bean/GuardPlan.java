/*
 * Plain bean for a camera's guard settings. On load the guard presenter fills the device id,
 * status and span list, while the motion and sound levels stay at 0.
 */
package com.garviza.video.plugin.c314.setting.safeguard.bean;

import java.util.List;

/**
 * The camera's guard plan: whether it guards, and the time spans in which it does.
 */
public class GuardPlan {
    private String deviceId;
    private int motionLevel;
    private int soundLevel;
    private GuardStatus safeGuardStatus;
    /**
     * Null until set. The save path iterates over it without a check, while GuardPlanChecks treats
     * null as no preset.
     */
    private List<GuardPlanItem> guardPlen;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMotionLevel() {
        return motionLevel;
    }

    public void setMotionLevel(int motionLevel) {
        this.motionLevel = motionLevel;
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(int soundLevel) {
        this.soundLevel = soundLevel;
    }

    public GuardStatus getSafeGuardStatus() {
        return safeGuardStatus;
    }

    public void setSafeGuardStatus(GuardStatus safeGuardStatus) {
        this.safeGuardStatus = safeGuardStatus;
    }

    public List<GuardPlanItem> getGuardPlen() {
        return guardPlen;
    }

    public void setGuardPlen(List<GuardPlanItem> guardPlen) {
        this.guardPlen = guardPlen;
    }

    /** A copy with its own span list; the spans themselves are shared. */
    public GuardPlan copy() {
        GuardPlan plan = new GuardPlan();
        plan.deviceId = deviceId;
        plan.motionLevel = motionLevel;
        plan.soundLevel = soundLevel;
        plan.safeGuardStatus = safeGuardStatus;
        // A null list stays null. Otherwise, adding or removing spans on the copy leaves the
        // source list alone, but changing a span changes both.
        plan.guardPlen = guardPlen == null ? null : new java.util.ArrayList<>(guardPlen);
        return plan;
    }
}
