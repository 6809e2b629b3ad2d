package com.garviza.video.plugin.device.setting.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.garviza.video.plugin.c314.setting.widget.LoadingStateController;

class LocalRecordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LocalRecordManageActivity activity;

    LocalRecordCheckedChangeListener(LocalRecordManageActivity localRecordManageActivity) {
        this.activity = localRecordManageActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            // Switching off hides the row with GONE. Switching on does not show it again here.
            this.activity.localRl.setVisibility(View.GONE);
        }
        // Without both a plan and a presenter, nothing is saved and the new switch state is not
        // stored. Loading is shown only when a request follows; its callbacks end it.
        if (this.activity.recordPlan != null && this.activity.sdCardPresenter != null) {
            this.activity.loadingController.setState(LoadingStateController.LoadingState.LOADING);
            this.activity.recordPlan.setEnabled(isChecked);
            this.activity.sdCardPresenter.setRecordPlan(this.activity.recordPlan, this.activity.deviceId, 1);
        }
    }
}
