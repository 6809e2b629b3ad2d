/*
 * Callback contract for a CVR list screen: loaded records, failures, cancellation and the refresh
 * spinner state.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;

import java.util.List;

public interface CvrListView {
    void onCvrLoaded(List<DeviceCVRInfo> cvrInfoList);

    void onError(Throwable e);

    void onCancel(Throwable e);

    void setLoading(boolean isRefreshing);
}
