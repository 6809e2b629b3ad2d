/*
 * A PspListener for IpcVideoFragment that passes psp results to the fragment's
 * pane_container_view. Feature visibility, the psp list, a failure text and server visit points
 * each go to the pane. The psp list and failure paths also send plugin event 1007 through
 * SmarthomeManager2. Delete, call, set and error notifications are accepted and ignored.
 */
package com.garviza.video.plugin.specialvideo;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.psp.view.PspListener;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.List;

class PspCallback2 implements PspListener {
    final IpcVideoFragment fragment;

    PspCallback2(IpcVideoFragment target) {
        fragment = target;
    }

    @Override
    public void onPspDeleteSuccess() {
    }

    @Override
    public void onPspCallSuccess() {
    }

    @Override
    public void updatePspState(boolean first, boolean second, boolean third) {
        fragment.pane_container_view.setFeatureVisibility(first, second, third);
    }

    @Override
    public void onGetPspInfos(List<Psp_PspInfo> infos) {
        fragment.pane_container_view.setPspList(infos);
        // This is read after setPspList, so each reported duration is measured from this point in
        // the callback.
        long pspRequestTime = System.currentTimeMillis();
        // infos must not be null, because size() is called on it. An empty list reports result 0
        // with text "0". Otherwise it reports result 1 with "1 " plus the count, so three infos
        // give "1 3".
        if (infos.size() == 0) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().
                    getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(),
                    "1007", 0,  System.currentTimeMillis() - pspRequestTime, "0");
        } else {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007",
                    1,   System.currentTimeMillis() - pspRequestTime, "1 " + infos.size());
        }
    }

    @Override
    public void onPspSetSuccess() {
    }

    @Override
    public void onGetPspFailed(String info) {
        // The failure text is shown through setDateText. The event then reports result 1 with
        // "-60001" and the time since getLastSyncTime().
        fragment.pane_container_view.setDateText(info);
        long duration = System.currentTimeMillis() - VelravikApplication.getInstance().getLastSyncTime();
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).
                pluginEvent(VelravikApplication.getInstance().getPluginKey(),
                        "1007", 1, duration, "-60001");
    }

    @Override
    public void onPspError(int code, String message) {
    }

    @Override
    public void onGetPspFromServer(List<VisitPoint> points) {
        // A null list is logged as size 0 and nothing is set on the pane.
        Log.w(fragment.TAG2, "onGetPspFromServer size=" + (points == null ? 0 : points.size()));
        if (points != null && points.size() > 0) {
            for (VisitPoint point : points) {
                Log.w(fragment.TAG2, "onGetPspFromServer=" + point.getImage_url() + "---" + point.getName());
                fragment.pane_container_view.setVisitPoints(points);
            }
        }
    }
}
