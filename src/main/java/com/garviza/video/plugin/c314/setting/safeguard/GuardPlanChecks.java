/*
 * Matches a plan against a preset by exact time strings. The plan must hold exactly one span with
 * those start and end times and a seven-entry week.
 */
package com.garviza.video.plugin.c314.setting.safeguard;

import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlanItem;

/**
 * Tells the preset guard plans apart: all day (00:00-24:00), daylight (08:00-18:30) and night
 * (20:00-06:30), each every day of the week in one span.
 */
public final class GuardPlanChecks {

    private GuardPlanChecks() {
    }

    public static boolean isAllDay(GuardPlan plan) {
        return isPreset(plan, "00:00:00", "24:00:00");
    }

    public static boolean isDaylight(GuardPlan plan) {
        return isPreset(plan, "08:00:00", "18:30:00");
    }

    public static boolean isNight(GuardPlan plan) {
        return isPreset(plan, "20:00:00", "06:30:00");
    }

    private static boolean isPreset(GuardPlan plan, String start, String end) {
        // A null plan, a null span list, or any count but one span is never a preset.
        if (plan == null || plan.getGuardPlen() == null || plan.getGuardPlen().size() != 1) {
            return false;
        }
        GuardPlanItem item = plan.getGuardPlen().get(0);
        // Only the week list's size is checked, and the span's open flag is not read.
        return start.equals(item.getStart_time()) && end.equals(item.getEnd_time())
                && item.getWeek() != null && item.getWeek().size() == 7;
    }
}
