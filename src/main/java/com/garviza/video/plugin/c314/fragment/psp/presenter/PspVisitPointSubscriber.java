/*
 * Rebuilds the presenter's visitPoints from the server list, keeping each visit point whose
 * point_id equals the decimal text of a set point's psp_id. It then seeds cachedVisitPoints and
 * shows the result. A null list or an error shows the empty image instead.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import rx.Subscriber;

import java.util.List;

class PspVisitPointSubscriber extends Subscriber<List<VisitPoint>> {
    final PspPresenter presenter;
    private final List<Psp_PspInfo> psps;

    PspVisitPointSubscriber(PspPresenter presenter, List<Psp_PspInfo> psps) {
        this.presenter = presenter;
        this.psps = psps;
    }

    @Override
    public void onNext(List<VisitPoint> visitPoints) {
        if (visitPoints == null) {
            Log.e("PspPresenterImpl", "list is null");
            if (this.presenter.pspView != null) {
                this.presenter.pspView.showPspImage("");
            }
            return;
        }
        Log.d("PspPresenterImpl", "getPspFormServer, success getDeviceVisitPointResult.size =" + visitPoints.size());
        // The result follows the order of the psp list, and two server entries with the same id
        // are both kept. For psp_id 7, only point_id "7" matches.
        this.presenter.visitPoints.clear();
        for (Psp_PspInfo pspPointInfo : this.psps) {
            for (VisitPoint deviceVisitPoint : visitPoints) {
                if (deviceVisitPoint.getPoint_id().equals("" + pspPointInfo.getPsp_id())) {
                    this.presenter.visitPoints.add(deviceVisitPoint);
                }
            }
        }
        // the cache is refreshed until the first non-empty result has been stored
        if (this.presenter.cachedVisitPoints != null && !this.presenter.pointsLoaded) {
            // With pointsLoaded already false here, this flips it only when visitPoints is
            // non-empty. For example, fetches of 0, 2, then 1 matches leave the cache at 0, then
            // 2, then still 2.
            if (!(this.presenter.visitPoints == null || this.presenter.visitPoints.size() <= 0 || this.presenter.pointsLoaded)) {
                this.presenter.pointsLoaded = true;
            }
            this.presenter.cachedVisitPoints.clear();
            this.presenter.cachedVisitPoints.addAll(this.presenter.visitPoints);
        }
        this.presenter.pspView.showVisitPoints(this.presenter.visitPoints);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("PspPresenterImpl", "getPspFormServer failed: " + throwable);
        if (this.presenter.pspView != null) {
            this.presenter.pspView.showPspImage("");
        }
    }

    @Override
    public void onCompleted() {
    }
}
