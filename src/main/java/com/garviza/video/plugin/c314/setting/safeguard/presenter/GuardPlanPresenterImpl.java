/*
 * Translates between the device SDK's guard messages and the GuardPlan bean: loading maps each
 * returned span into a GuardPlanItem, and saving maps each item back. Results arrive on the main
 * thread. A load reports the status first and then the whole plan. A save that succeeds hands the
 * same plan to onGuardPlanLoaded, so the view redraws what it sent.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlan;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardPlanItem;
import com.garviza.video.plugin.c314.setting.safeguard.bean.GuardStatus;
import com.garviza.video.plugin.c314.setting.safeguard.view.GuardPlanView;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.SafeGuardItem;
import com.velravik.sdk.device.service.request.GetSafeGuardRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads the camera's guard plan and writes it back. A missing device leaves the view as it is;
 * a failed read or write is reported to the view.
 */
public class GuardPlanPresenterImpl implements GuardPlanPresenter {

    private final GuardPlanView view;

    public GuardPlanPresenterImpl(GuardPlanView view) {
        this.view = view;
    }

    @Override
    public void loadGuardPlan(int channel, Device device) {
        // A null device ends the load quietly, with no request and no view callback.
        if (device == null) {
            return;
        }
        Velravik.get().getDeviceSdk().command().getSafeGuard(device.getCmdDeviceInfo(), new GetSafeGuardRequest(channel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    GuardPlan plan = new GuardPlan();
                    plan.setDeviceId(device.getDeviceId());
                    // Any status but 1 becomes CLOSE.
                    plan.setSafeGuardStatus(GuardStatus.valueOf(response.getStatus()));
                    List<GuardPlanItem> items = new ArrayList<>();
                    for (SafeGuardItem span : response.getPlans()) {
                        GuardPlanItem item = new GuardPlanItem();
                        item.setPlan_num(span.plan_num);
                        item.setStatus_open(span.status_open);
                        item.setStart_time(span.start_time);
                        item.setEnd_time(span.end_time);
                        // The span's week list is shared, and its size is also stored as
                        // week_count.
                        item.setWeek(span.week);
                        item.setWeek_count(span.week.size());
                        items.add(item);
                    }
                    plan.setGuardPlen(items);
                    view.onGuardStatusLoaded(plan.getSafeGuardStatus());
                    view.onGuardPlanLoaded(plan);
                }, throwable -> {
                    LogUtil.e("GuardPlan", "getSafeGuard failed " + throwable);
                    view.onGetError(String.valueOf(throwable));
                });
    }

    @Override
    public void saveGuardPlan(int channel, Device device, GuardPlan plan) {
        // The plan must have a span list and a status, and the device must be non-null; each is
        // dereferenced before the request.
        List<SafeGuardItem> spans = new ArrayList<>();
        for (GuardPlanItem item : plan.getGuardPlen()) {
            SafeGuardItem span = new SafeGuardItem();
            span.plan_num = item.getPlan_num();
            span.status_open = item.isStatus_open();
            span.start_time = item.getStart_time();
            span.end_time = item.getEnd_time();
            // week_count is not copied; only the week list goes out.
            span.week = item.getWeek();
            spans.add(span);
        }
        Velravik.get().getDeviceSdk().command()
                .setSafeGuard(device.getCmdDeviceInfo(), new SetSafeGuardRequest(channel, plan.getSafeGuardStatus().intVal(), spans))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onGuardPlanLoaded(plan), throwable -> {
                    LogUtil.e("GuardPlan", "setSafeGuard failed " + throwable);
                    view.onSetError(String.valueOf(throwable));
                });
    }
}
