/*
 * A loaded plan is wrapped before the listener sees it, and a save sends the wrapped object. Edits
 * made through the wrapper's set-methods are therefore what gets written.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.video.plugin.c314.setting.safeguard.model.MergedPlatformGuardPlan;
import com.velravik.sdk.platform.service.PushStatusService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes the push time plan on the platform and reports to the listener on the main
 * thread.
 */
public class PushTypePresenterImpl implements PushTypePresenter {

    private final HuaweiStatusListener listener;

    public PushTypePresenterImpl(HuaweiStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void getPlan(int seqNum, String deviceId) {
        // Each load makes a new wrapper around the returned plan.
        PushStatusService.getInstance().getPushTimePlan(seqNum, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plan -> listener.onPlanLoaded(new MergedPlatformGuardPlan(plan)), listener::onGetPlanFailed);
    }

    @Override
    public void setPlan(int seqNum, String deviceId, MergedPlatformGuardPlan plan) {
        // On success the listener is told only that the write worked, with no plan in the reply.
        PushStatusService.getInstance().setPushTimePlan(seqNum, deviceId, plan.getSafeGuardPlan())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSetPlanSuccess(), listener::onSetPlanFailed);
    }
}
