package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;

/**
 * The local record switch of LocalRecordManageActivityDZ01: it shows or hides the plan row, saves
 * the whole plan with the new switch state and shows loading. Nothing happens before a plan has
 * loaded.
 */
class LocalRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LocalRecordManageActivityDZ01 activity;

    LocalRecordCheckedListener(LocalRecordManageActivityDZ01 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.planInfo == null) {
            return;
        }
        activity.localRl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        activity.planInfo.setEnabled(isChecked);
        activity.sdRecordPlanManager.setRecordPlan(activity.planInfo, activity.deviceId, 1);
        activity.loadingState.setState(LoadingStateController.LoadingState.LOADING);
    }
}
