/*
 * Takes the visit point returned after uploading a new point's snapshot, appends it to
 * cachedVisitPoints, and saves that whole cache for the device.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.LogUtil;

import rx.Subscriber;

class UploadImageSubscriber extends Subscriber<VisitPoint> {
    final PspPresenter presenter;
    private final String deviceId;

    UploadImageSubscriber(PspPresenter presenter, String deviceId) {
        this.presenter = presenter;
        this.deviceId = deviceId;
    }

    @Override
    public void onNext(VisitPoint visitPoint) {
        // Delete and rename save visitPoints, but this path saves cachedVisitPoints. The new point
        // therefore does not appear in visitPoints until the next fetch rebuilds it.
        this.presenter.cachedVisitPoints.add(visitPoint);
        Log.d("PspPresenterImpl", "uploadPapImage, success visitPoints=" + this.presenter.cachedVisitPoints.size());
        for (VisitPoint visitPoint1 : this.presenter.cachedVisitPoints) {
            Log.d("PspPresenterImpl", "uploadPapImage, visitPoint1 =" + visitPoint1.getName() + "," + visitPoint1.getPoint_id());
        }
        this.presenter.saveVisitPoints(this.deviceId, this.presenter.cachedVisitPoints);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.save("PspPresenterImpl", "uploadPapImage, failed, error=" + LogUtil.codeOf(throwable));
    }

    @Override
    public void onCompleted() {
    }
}
