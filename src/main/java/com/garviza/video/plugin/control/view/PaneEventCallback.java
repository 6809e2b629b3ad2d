/*
 * Events from the pane to its host: device and channel choice, playback, record and range
 * requests, PSP edits, rocker moves, title changes, refresh and close, plus two calls that return
 * values to the pane, getLocalPath and processSnapshot.
 */
package com.garviza.video.plugin.control.view;

import android.graphics.Bitmap;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.fenravio.libijkplayer.widget.RockerView;

public interface PaneEventCallback {
    String getLocalPath(String str);

    void onChannelSelected(Device device, int channel);

    void onClose();

    void onDeviceSelected(Device device);

    void onPlaybackRequest(Device device, int i, int i2);

    void onPspSelected(Device device, int i, Psp_PspInfo psp_PspInfo, boolean z, boolean z2, boolean z3, String str);

    /**
     * PspSelectListener calls this with 1 and the chosen PSP id.
     */
    void onRangeSelected(Device device, int i, int i2);

    void onRecordRequest(Device device, int i, int i2);

    void onRefresh();

    void onRockerMove(Device device, RockerView.RockerDirection rockerDirection);

    void onTitleChanged(String title);

    Bitmap processSnapshot(Bitmap bitmap);
}
