/*
 * Takes the point list read from the device and keeps only the points whose is_set() is true. It
 * shows them, then starts the visit-point fetch for the same device with that filtered list.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscriber;

import java.util.ArrayList;

class PspListSubscriber extends Subscriber<ArrayList<Psp_PspInfo>> {
    final PspPresenter presenter;
    private final Device device;

    PspListSubscriber(PspPresenter presenter, Device device) {
        this.presenter = presenter;
        this.device = device;
    }

    @Override
    public void onNext(ArrayList<Psp_PspInfo> psps) {
        // If the list or the view is null, nothing is shown and no visit-point fetch starts.
        if (psps != null && this.presenter.pspView != null) {
            ArrayList<Psp_PspInfo> pspImageList = new ArrayList<>();
            int i;
            Log.save("PspPresenterImpl", "obtainPsPPoint, ret=" + psps.size());
            // keep only the points that are actually set on the device
            for (i = 0; i < psps.size(); i++) {
                if (psps.get(i).is_set()) {
                    pspImageList.add(psps.get(i));
                } else {
                    Log.d("PspPresenterImpl", "obtainPsPPoint, not set i=" + i);
                }
            }
            Log.d("PspPresenterImpl", "obtainPsPPoint, size=" + pspImageList.size());
            // Passing the filtered list means visit points are later matched only against set
            // points. For example, 5 points with 2 set show 2 in the view and are matched against
            // those 2.
            this.presenter.pspView.showPspList(pspImageList);
            this.presenter.fetchVisitPoints(this.device.getDeviceId(), pspImageList);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.save("PspPresenterImpl", "obtainPsPPoint, error=" + throwable);
    }

    @Override
    public void onCompleted() {
    }
}
