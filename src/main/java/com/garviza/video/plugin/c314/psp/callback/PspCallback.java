/*
 * Receives the preset point list, the visit points and the pane state for display. PspHelper calls
 * showProgress before a list query and hideProgress when the list arrives.
 */
package com.garviza.video.plugin.c314.psp.callback;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

/**
 * Where {@link com.garviza.video.plugin.c314.psp.helper.PspHelper} shows the preset points and the pane's state.
 */
public interface PspCallback {

    void onPspListChanged(List<Psp_PspInfo> psps);

    void onPaneTitleChanged(int message, String title);

    void onFeatureVisibilityChanged(boolean download, boolean share, boolean collect);

    void onVisitPointsChanged(List<VisitPoint> visitPoints);

    void onPaneSizeChanged(int size, int all);

    void clearPanes();

    void showProgress();

    void hideProgress();
}
