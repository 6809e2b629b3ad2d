package com.garviza.video.plugin.c314.cloudsd.presenter;

import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.service.CloudService;

import java.util.concurrent.CancellationException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fetches the device's CVR services (trial services included) from the cloud and hands the list
 * to the view. A new request cancels the one still running.
 */
public class CloudRecordPresenterImpl implements CloudRecordPresenter {

    private final CvrListView view;
    private Subscription subscription;

    public CloudRecordPresenterImpl(CvrListView view) {
        this.view = view;
    }

    @Override
    public void getCvrInfo(String deviceId, int channel) {
        cancel();
        view.setLoading(true);
        subscription = CloudService.getService().getCVRsInfo(1003, deviceId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCVRsInfoResult>() {
                    @Override
                    public void call(GetCVRsInfoResult result) {
                        view.setLoading(false);
                        view.onCvrLoaded(result.getInfoList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setLoading(false);
                        view.onError(throwable);
                    }
                });
    }

    @Override
    public void fetchCvrList(String deviceId, int channel) {
        getCvrInfo(deviceId, channel);
    }

    @Override
    public void loadRecords(String deviceId, int channel) {
        getCvrInfo(deviceId, channel);
    }

    @Override
    public void loadCvrInfo(String deviceId) {
        getCvrInfo(deviceId, 1);
    }

    @Override
    public void getCvrState(String deviceId) {
        getCvrInfo(deviceId, 1);
    }

    @Override
    public void getCloudInfo(String deviceId) {
        getCvrInfo(deviceId, 1);
    }

    @Override
    public void fetchCloudInfo(String deviceId) {
        getCvrInfo(deviceId, 1);
    }

    @Override
    public void release() {
        cancel();
    }

    private void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            view.onCancel(new CancellationException());
        }
        subscription = null;
    }
}
