/*
 * Connects the record-plan view to the repository. Loading subscribes a RecordPlanObserver to the
 * repository query, and saving sends a set request straight through the device SDK with a
 * SetRecordPlanObserver. Both deliver results on the Android main thread. The observers read the
 * package-visible view field and call mergePlans.
 */
package com.zendanor.video.settings.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.sd_manage.RecordPlanView;
import com.zendanor.video.settings.sd_manage.model.RecordPlanRepository;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordPlanPresenter implements RecordPlanContract {
    RecordPlanRepository repository;
    RecordPlanView view;

    public RecordPlanPresenter(RecordPlanRepository repository, RecordPlanView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadRecordPlan(String deviceId, int channelNo) {
        // Progress is shown before subscribing, and both observer callbacks hide it again.
        view.showProgress();
        repository.queryRecordPlan(deviceId, channelNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordPlanObserver(this));
    }

    // Joins the first two plans (an overnight range stored in two parts) into one
    final List<RecordPlan> mergePlans(List<RecordPlan> list) {
        List<RecordPlan> plans = new ArrayList<>();
        RecordPlan plan = new RecordPlan();
        // Lists with zero or one entry are returned unchanged. With three or more entries, only
        // the first two are merged and the rest are dropped.
        if (!list.isEmpty() && list.size() > 1) {
            plan.setStart_time(list.get(0).getStart_time());
            // Example: entries 22:00:00-24:00:00 and 00:00:00-06:00:00 give one plan from 22:00:00
            // to 06:00:00, keeping the first entry's record number, switch state and weekdays.
            plan.setEnd_time(list.get(1).getEnd_time());
            plan.setRecord_no(list.get(0).getRecord_no());
            plan.setStatus_open(list.get(0).isStatus_open());
            plan.setWeek(list.get(0).getWeek());
            plans.add(plan);
        } else return list;
        return plans;
    }

    @Override
    public void savePlan(String deviceId, RecordPlan plan, int channelNo) {
        Device device = repository.findDevice(deviceId);
        // An unknown device ends the save without showing progress or any message.
        if (device == null) return;
        view.showProgress();
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(channelNo);
        request.setRecordPlan(plan);
        Velravik.get().getDeviceSdk().command()
                .setRecordPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetRecordPlanObserver(this));
    }
}
