package com.zendanor.video.settings.repeat;

import java.util.List;

/**
 * Screen that lists the repeat choices.
 */
public interface RepeatPlanItemListener {
    void showRepeatPlans(List<String> repeatPlans);
}
