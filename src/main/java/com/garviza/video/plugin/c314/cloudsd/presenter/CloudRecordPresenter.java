package com.garviza.video.plugin.c314.cloudsd.presenter;

/**
 * Loads the cloud recording (CVR) services of a device for a {@link com.garviza.video.plugin.c314.cloudsd.view.CvrListView}.
 * The screens call it under several names; each loads the same list.
 */
public interface CloudRecordPresenter {

    void getCvrInfo(String deviceId, int channel);

    void fetchCvrList(String deviceId, int channel);

    void loadRecords(String deviceId, int channel);

    void loadCvrInfo(String deviceId);

    void getCvrState(String deviceId);

    void getCloudInfo(String deviceId);

    void fetchCloudInfo(String deviceId);

    void release();
}
