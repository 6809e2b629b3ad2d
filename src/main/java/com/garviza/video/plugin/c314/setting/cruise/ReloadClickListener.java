/*
 * Click handler that asks the plan editor to read the cruise plan again.
 */
package com.garviza.video.plugin.c314.setting.cruise;

import android.view.View;

/**
 * A failed row's reload reads the plan again.
 */
class ReloadClickListener implements View.OnClickListener {
    final CruisePlanActivity activity;

    ReloadClickListener(CruisePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sets the load state back to 0 before asking the presenter again for channel 1's plan.
        activity.setLoadState(0);
        activity.presenter.requestPlan(activity.deviceId, 1);
    }
}
