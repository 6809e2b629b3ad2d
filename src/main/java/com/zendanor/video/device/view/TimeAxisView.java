/*
 * Callback for a time-axis screen: a device name, timeline items with their cloud records, an axis
 * position, record lists, and load errors or failures. Unlike the other views here, it does not
 * extend BaseCallback.
 */
package com.zendanor.video.device.view;

import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

public interface TimeAxisView {
    void showDeviceName(String time);

    void onCloudLoaded();

    void showTimeline(List<TimeAxisItem<?>> timeline, ArrayList<CloudRecordInfo> cloudRecords);

    void onTimeAxisPosition(int position);

    void showRecords(ArrayList<CloudRecordInfo> cloudRecords);

    void showError(Throwable throwable);

    void showLoadFailed();
}
