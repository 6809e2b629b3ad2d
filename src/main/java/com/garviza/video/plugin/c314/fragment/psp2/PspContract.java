/*
 * Groups the MVP roles for the preset-point screen. The view shows preset lists, visit points,
 * images and results. The model returns RxJava Observables for every device or service call. The
 * callback reports user actions on presets. PspRemoteModel implements the model.
 */
package com.garviza.video.plugin.c314.fragment.psp2;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import app.mvp.presenter.MvpView;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public interface PspContract {

    interface PspView extends MvpView {
        /**
         * The same three flags that setPsp and onPspEdited carry.
         */
        void showPspState(boolean delete, boolean isNull, boolean modItem);

        void showPspList(List<Psp_PspInfo> pspInfos);

        void showVisitPoints(List<VisitPoint> visitPoints);

        void showPspImage(String url);

        void showResult(int code, String error);

        void refreshView();
    }

    interface PspModel {
        Observable<ArrayList<Psp_PspInfo>> getPspList(Device device, int channelId);

        Observable<List<VisitPoint>> getVisitPoints(String deviceId);

        Observable<Boolean> callPsp(Device device, int channelId, int pspId);

        /**
         * PspRemoteModel sends only channelId and pspInfo; the flags and pspName reach its log and
         * nothing else.
         */
        Observable<Object> setPsp(Device device, int channelId, Psp_PspInfo pspInfo, boolean delete, boolean isNull, boolean modItem, String pspName);

        Observable<Boolean> setVisitPoints(String deviceId, List<VisitPoint> visitPoints);

        /**
         * path names a local image file. The emitted VisitPoint carries the image URL returned by
         * the upload.
         */
        Observable<VisitPoint> uploadPspSnap(String deviceId, Psp_PspInfo pspInfo, String path);
    }

    interface PspCallback {
        void onPspCalled(Device device, int channelId);

        void onPspSelected(Device device, int channelId, int pspId);

        void onPspEdited(Device device, int channelId, Psp_PspInfo pspInfo, boolean delete, boolean isNull, boolean modItem, String pspName);

        void onPspDeleted(Device mDevice, int channelId, int pspId);
    }
}
