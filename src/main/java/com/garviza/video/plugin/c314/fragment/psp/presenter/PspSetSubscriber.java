/*
 * Handles the device's reply to a point edit and branches on the three flags. A plain add uploads
 * a snapshot. A delete or a rename updates the local visit-point lists, saves them, and sends the
 * change through SmarthomeManager2 using the psp id as the uuid.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscriber;

class PspSetSubscriber extends Subscriber<Object> {
    final PspPresenter presenter;
    private final boolean selected;
    private final boolean renamed;
    private final boolean deleted;
    private final Device device;
    private final Psp_PspInfo info;
    private final String imagePath;

    PspSetSubscriber(PspPresenter presenter, boolean deleted, boolean selected, boolean renamed, Device device, Psp_PspInfo info, String imagePath) {
        this.presenter = presenter;
        this.deleted = deleted;
        this.selected = selected;
        this.renamed = renamed;
        this.device = device;
        this.info = info;
        this.imagePath = imagePath;
    }

    @Override
    public void onNext(Object object) {
        Log.d("PspPresenterImpl", "setPspPoint, command success");
        // The view is updated before any server sync. onError only logs, so a failed command shows
        // nothing.
        this.presenter.pspView.showPspState(this.deleted, this.selected, this.renamed);
        // Any edit that is neither deleted nor renamed is treated as a new point whatever selected
        // holds, so selected=true alone also uploads the snapshot.
        if (!this.deleted && !this.renamed) {
            Log.d("PspPresenterImpl", "setPspPoint, new point, upload image");
            this.presenter.uploadPspSnap(this.device.getDeviceId(), this.info, this.imagePath);
        }
        // Deletion runs first on the local lists and the server, then remotely. If deleted and
        // renamed are both true, both branches run in that order.
        if (this.deleted) {
            this.presenter.deletePspFromServer(this.device.getDeviceId(), this.info);
            this.presenter.deleteHuaweiPsp(String.valueOf(this.info.getPsp_id()));
        }
        if (this.renamed) {
            this.presenter.modifyPspFromServer(this.device.getDeviceId(), this.info);
            this.presenter.modifyHuaweiPspName(String.valueOf(this.info.getPsp_id()), this.info.getPsp_name());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Log.d("PspPresenterImpl", "setPspPoint, command failed: " + throwable);
    }

    @Override
    public void onCompleted() {
    }
}
