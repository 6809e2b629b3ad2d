package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.service.CloudService;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the device's CVR services (trial services included) from the cloud and hands the list
 * to the view. A state request (the cloud state is read from the same services) reports only the
 * loading state, so a view may ask for it from onCvrLoaded. A failed info request reaches the view
 * as onError, a failed state request as onCancel. release ends the requests running.
 */
public class CloudRecordPresenterImpl implements CloudRecordPresenter {

    private final CvrListView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CloudRecordPresenterImpl(CvrListView view) {
        this.view = view;
    }

    private void load(String deviceId, final boolean stateRequest) {
        view.setLoading(true);
        subscriptions.add(CloudService.getService().getCVRsInfo(1003, deviceId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCVRsInfoResult>() {
                    @Override
                    public void call(GetCVRsInfoResult result) {
                        view.setLoading(false);
                        if (!stateRequest) {
                            view.onCvrLoaded(result.getInfoList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setLoading(false);
                        if (stateRequest) {
                            view.onCancel(throwable);
                        } else {
                            view.onError(throwable);
                        }
                    }
                }));
    }

    @Override
    public void getCvrInfo(String deviceId, int channel) {
        load(deviceId, false);
    }

    @Override
    public void fetchCvrList(String deviceId, int channel) {
        load(deviceId, true);
    }

    @Override
    public void loadRecords(String deviceId, int channel) {
        load(deviceId, false);
    }

    @Override
    public void loadCvrInfo(String deviceId) {
        load(deviceId, false);
    }

    @Override
    public void getCvrState(String deviceId) {
        load(deviceId, true);
    }

    @Override
    public void getCloudInfo(String deviceId) {
        load(deviceId, true);
    }

    @Override
    public void fetchCloudInfo(String deviceId) {
        load(deviceId, false);
    }

    @Override
    public void release() {
        subscriptions.clear();
    }
}
