/*
 * Lets the SD plan screen save one plan by reusing RecordPlanPresenter. This class both calls that
 * presenter and acts as the RecordPlanView it reports to, and it turns those reports into
 * SdPlanView calls.
 */
package com.zendanor.video.settings.sd_manage.sd_plan.presenter;

import com.velravik.sdk.device.bean.RecordPlan;
import com.zendanor.video.settings.sd_manage.RecordPlanView;
import com.zendanor.video.settings.sd_manage.model.RecordPlanRepositoryImpl;
import com.zendanor.video.settings.sd_manage.presenter.RecordPlanPresenter;
import com.zendanor.video.settings.sd_manage.sd_plan.SdPlanView;

import java.util.List;

/**
 * Saves plans through RecordPlanPresenter and passes its results on to the plan screen.
 */
public class SdPlanPresenterImpl implements SdPlanPresenter, RecordPlanView {
    private final SdPlanView view;
    private final RecordPlanPresenter recordPlanPresenter;

    public SdPlanPresenterImpl(SdPlanView view) {
        this.view = view;
        // Each instance gets its own RecordPlanPresenter and repository with itself as the view,
        // so progress, errors and save results come back to the methods below.
        this.recordPlanPresenter = new RecordPlanPresenter(new RecordPlanRepositoryImpl(), this);
    }

    @Override
    public void saveRecordPlan(String deviceId, int channelNo, RecordPlan plan) {
        // The argument order differs here: RecordPlanPresenter takes the plan before the channel.
        recordPlanPresenter.savePlan(deviceId, plan, channelNo);
    }

    @Override
    public void showProgress() {
        view.showLoading();
    }

    @Override
    public void hideProgress() {
        view.hideLoading();
    }

    @Override
    public void showPlans(List<RecordPlan> plans) {
    }

    @Override
    public void showNoPlans() {
    }

    @Override
    public void showError(String message) {
        view.showToast(message);
    }

    @Override
    public void onPlanSaved() {
        view.onSaveSuccess();
    }
}
