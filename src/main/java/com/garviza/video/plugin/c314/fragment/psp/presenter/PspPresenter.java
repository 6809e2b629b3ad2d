/*
 * Presenter that turns view events into model requests, handing each Observable to subscribeTo
 * with one of this package's subscribers, which then call back into it and into pspView. Reading
 * goes onPspCalled, PspListSubscriber, fetchVisitPoints, PspVisitPointSubscriber. Editing goes
 * onPspEdited, PspSetSubscriber, then uploadPspSnap, deletePspFromServer or modifyPspFromServer,
 * each ending in saveVisitPoints. The subscribers read and change visitPoints, cachedVisitPoints
 * and pointsLoaded directly, so delete and rename find entries only after a fetch has filled
 * visitPoints. When isStandaloneBuild() is false, deletes and renames are also sent to
 * SmarthomeManager2.
 */
package com.garviza.video.plugin.c314.fragment.psp.presenter;

import app.VelravikApplication;
import app.mvp.presenter.BasePresenter;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.fragment.psp2.PspContract;
import com.garviza.video.plugin.c314.fragment.psp.model.PspRemoteModel;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.ArrayList;
import java.util.List;

public class PspPresenter extends BasePresenter<PspContract.PspView> implements PspContract.PspCallback {
    private static final String TAG = "PspPresenterImpl";
    /**
     * Visit points that seed the list saved after an upload. Each fetch replaces them until
     * pointsLoaded turns true; after that, only uploads and deletes change them.
     */
    volatile List<VisitPoint> cachedVisitPoints = new ArrayList<>();
    /**
     * Set once a fetch yields a non-empty visitPoints. Nothing shown resets it, so the cache stops
     * following fetches for the presenter's lifetime.
     */
    boolean pointsLoaded = false;
    final PspContract.PspView pspView;
    private final PspContract.PspModel model;
    /**
     * Visit points that match the device's set points, cleared and rebuilt on every successful
     * fetch. volatile covers the reference only; the contents are changed in place.
     */
    volatile List<VisitPoint> visitPoints = new ArrayList<>();

    public PspPresenter(PspContract.PspView pspView) {
        super(pspView);
        this.pspView = pspView;
        this.model = new PspRemoteModel();
    }

    final void deleteHuaweiPsp(String uuid) {
        if (!VelravikApplication.isStandaloneBuild()) {
            Log.save(TAG, "deleteHuaweiPsp, uuid=" + uuid);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).delVisitPoint(VelravikApplication.getInstance().getUserId2(), uuid, new DeleteCallback(this, uuid));
        }
    }

    void modifyPspFromServer(String deviceId, Psp_PspInfo pspInfo) {
        Log.d(TAG, "modifyPspFromServer, success");
        for (int j = 0; j < this.visitPoints.size(); j++) {
            // Points are matched by text, so psp_id 12 matches point_id "12". Every match is
            // renamed before the full visitPoints list is saved.
            if (this.visitPoints.get(j).getPoint_id().equals("" + pspInfo.getPsp_id())) {
                this.visitPoints.get(j).setName(pspInfo.getPsp_name());
            }
        }
        saveVisitPoints(deviceId, this.visitPoints);
    }

    @Override
    public void onPspCalled(Device device, int flag) {
        Log.d(TAG, "obtainPsPPoint()");
        if (device == null) {
            Log.save(TAG, "obtainPsPPoint, device == null");
            return;
        }
        // The sync time is stamped before the request, so it is set even if the point read later
        // fails.
        VelravikApplication.getInstance().setLastSyncTime(System.currentTimeMillis());
        subscribeTo(this.model.getPspList(device, flag), new PspListSubscriber(this, device));
    }

    @Override
    public void onPspEdited(Device device, int channelId, Psp_PspInfo info, boolean deleted, boolean selected, boolean renamed, String imagePath) {
        if (this.model != null) {
            subscribeTo(this.model.setPsp(device, channelId, info, deleted, selected, renamed, imagePath), new PspSetSubscriber(this, deleted, selected, renamed, device, info, imagePath));
        }
    }

    void modifyHuaweiPspName(String uuid, String newName) {
        if (!VelravikApplication.isStandaloneBuild()) {
            Log.save(TAG, "modifyHuaweiPspName, uuid=" + uuid);
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).modifyVisitPointName(VelravikApplication.getInstance().getUserId2(), uuid, newName, new RenameCallback(this, uuid));
        }
    }

    void deletePspFromServer(String deviceId, Psp_PspInfo info) {
        Log.d(TAG, "deletePspFromServer, success");
        VisitPoint visitPointsToRemove = null;
        VisitPoint cachedvisitPointsToRemove = null;
        // If several entries share the id, only the last match in each list is removed.
        for (int j = 0; j < this.visitPoints.size(); j++) {
            if (this.visitPoints.get(j).getPoint_id().equals("" + info.getPsp_id())) {
                visitPointsToRemove = this.visitPoints.get(j);
            }
        }
        for (int j2 = 0; j2 < this.cachedVisitPoints.size(); j2++) {
            if (this.cachedVisitPoints.get(j2).getPoint_id().equals("" + info.getPsp_id())) {
                cachedvisitPointsToRemove = this.cachedVisitPoints.get(j2);
            }
        }
        this.cachedVisitPoints.remove(cachedvisitPointsToRemove);
        this.visitPoints.remove(visitPointsToRemove);
        saveVisitPoints(deviceId, this.visitPoints);
    }

    public void uploadPspSnap(String deviceId, Psp_PspInfo pspInfo, String imagePath) {
        Log.d(TAG, "uploadPapImage,psp_pspInfo=" + pspInfo.getPsp_name());
        if (this.model != null) {
            subscribeTo(this.model.uploadPspSnap(deviceId, pspInfo, imagePath), new UploadImageSubscriber(this, deviceId));
        }
    }

    @Override
    public void onPspSelected(Device device, int psp_scan, int channelId) {
        subscribeTo(this.model.callPsp(device, psp_scan, channelId), new CallPspSubscriber(this));
    }

    @Override
    public void onPspDeleted(Device device, int psp_scan, int channelId) {
    }

    public void saveVisitPoints(String deviceId, List<VisitPoint> visitPoints2) {
        // Sends the whole given list, so callers pass either visitPoints or cachedVisitPoints
        // depending on the path.
        subscribeTo(this.model.setVisitPoints(deviceId, visitPoints2), new SaveToServerSubscriber(this));
    }

    public void fetchVisitPoints(String deviceId, List<Psp_PspInfo> psps) {
        if (this.model != null) {
            subscribeTo(this.model.getVisitPoints(deviceId), new PspVisitPointSubscriber(this, psps));
        }
    }
}
