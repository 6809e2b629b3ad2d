package com.garviza.video.plugin.c314.psp.view;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

/**
 * Results of the preset point (PSP) commands and of the visit points stored on the server.
 */
public interface PspListener {

    void onPspDeleteSuccess();

    void onPspCallSuccess();

    void updatePspState(boolean first, boolean second, boolean third);

    void onGetPspInfos(List<Psp_PspInfo> infos);

    void onPspSetSuccess();

    void onGetPspFailed(String info);

    void onPspError(int code, String message);

    void onGetPspFromServer(List<VisitPoint> points);
}
