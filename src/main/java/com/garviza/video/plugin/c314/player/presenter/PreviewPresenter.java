/*
 * Connects a pane view, a rocker listener and two helpers, PspHelper and PanoramaDrawer, which
 * receive this presenter as their callback. Pane events such as channel, record, PSP and range
 * selection go to the helpers, and the helpers' reports are pushed back to the pane view. onResume
 * reloads the device from DeviceCache by the id set through setDeviceId, so setDeviceId must come
 * first. One isRunning flag is set by setRunning, setRunningFlag and onTitleChanged, and cleared
 * by onFooterChanged and onDrawFailed.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import app.panorama.PanoramaDrawer;

import com.garviza.video.plugin.control.view.PaneEventCallback;
import com.garviza.video.plugin.control.view.PaneView;
import com.garviza.video.plugin.control.view.RockerListener;
import com.garviza.video.plugin.c314.psp.helper.PspHelper;
import com.garviza.video.plugin.c314.psp.callback.PspCallback;
import com.garviza.video.plugin.c314.floatview.FloatViewCallback;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.device.params.DeviceCategory;
import com.fenravio.libijkplayer.widget.RockerView;

import java.util.List;

import app.panorama.view.PanoramaCallback;
import com.zendanor.video.base.view.BaseCallback;

public class PreviewPresenter implements PlayerPresenter, PaneEventCallback, PanoramaCallback, FloatViewCallback, PspCallback, BaseCallback {

    private static final String TAG = "e";

    /**
     * Running flag shared by isRunning() and isRunningState(), which both return it.
     */
    private boolean isRunning;
    /**
     * Replaced from DeviceCache on every onResume, so a value given through setDevice lasts only
     * until the next resume.
     */
    private Device device;
    private Context context;
    private String deviceId;
    /**
     * Typed as RockerListener and may be null, so each call on it is guarded.
     */
    private RockerListener previewView;
    /**
     * The constructor dereferences it at once, and no later call checks it, so it must be
     * non-null.
     */
    private PaneView controlView;
    private PspHelper pspHelper;
    PanoramaDrawer panoramaDrawer;

    /**
     * Registers as the pane's event callback and passes itself to both helpers, so their reports
     * come back to this object.
     */
    public PreviewPresenter(Context context, RockerListener rockerListener, PaneView controlView) {
        this.context = context;
        this.previewView = rockerListener;
        this.controlView = controlView;
        this.controlView.setEventCallBack(this);
        pspHelper = new PspHelper(this);
        panoramaDrawer = new PanoramaDrawer(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRockerMove(Device device, RockerView.RockerDirection direction) {
        if (previewView != null) {
            previewView.onRockerDirection(direction);
        }
    }

    @Override
    public void setDeviceOnline(boolean online) {
        // Passes the currently held device, which stays null until setDevice or onResume fills it.
        controlView.setDeviceOnline(online, device);
    }

    /**
     * Has the same effect as setRunningFlag, but is not part of PlayerPresenter.
     */
    public void setRunning(boolean running) {
        isRunning = running;
    }

    @Override
    public void onDateChanged(String date) {
        controlView.setDateText(date);
    }

    @Override
    public void destroy() {
        // Only detaches the drawer's views; the pane view and the PSP helper are left untouched.
        panoramaDrawer.detachViews();
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void showEmpty() {
        controlView.showEmpty();
    }

    @Override
    public void setSubtitle(String subtitle) {
        controlView.setSubtitle(subtitle);
    }

    @Override
    public void hidePanes() {
        controlView.hidePanes();
    }

    @Override
    public void onPaneShown() {
        controlView.onPaneShown();
    }

    @Override
    public void onPause() {
        if (device != null) {
            OnlineType onlineType = device.getOnlineType();
            if (OnlineType.OFFLINE != onlineType) {
            }
        }
    }

    @Override
    public void onResume() {
        // Looks up the cache by deviceId; if there is no cached entry, device becomes null and is
        // passed on as null.
        device = DeviceCache.getInstance().getDevice(deviceId);
        // On resume the PSP list is queried for channel 1; onChannelSelected queries other
        // channels.
        pspHelper.queryPspList(device, 1);
        panoramaDrawer.queryDirection(deviceId);
    }

    @Override
    public void refreshPsp() {
        // Reloads the panorama for the current id, not the PSP list.
        panoramaDrawer.loadPanorama(deviceId);
    }

    @Override
    public void setDeviceCategory(DeviceCategory deviceCategory) {

    }

    @Override
    public void showProgress() {
        controlView.showProgress();
    }

    @Override
    public void hideProgress() {
        controlView.hideProgress();
    }

    @Override
    public boolean isRunningState() {
        return isRunning;
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Keeps the id here for later cache lookups and also pushes it into the pane view.
        this.deviceId = deviceId;
        controlView.setDeviceId(this.deviceId);
    }

    @Override
    public void showPspDialog() {
        // Gives the pane the context, the helper and the current device, which may be null before
        // onResume.
        controlView.showPspDialog(context, pspHelper, device);
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public void refresh() {
        controlView.refresh();
    }

    @Override
    public void onFooterChanged(String footer) {
        // A footer update marks the presenter as not running.
        isRunning = false;
        controlView.setFooterText(footer);
    }

    @Override
    public void onHintChanged(String hint) {
        controlView.setHint(hint);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onChannelSelected(Device device, int channel) {
        // Queries the channel chosen on the pane, replacing the default channel 1 used on resume.
        pspHelper.queryPspList(device, channel);
    }

    @Override
    public void onRecordRequest(Device device, int channel, int groupId) {
        pspHelper.requestRecords(device, channel, groupId);
    }

    @Override
    public void onFinished(String message) {
        controlView.showMessage(message);
    }

    @Override
    public void onPspSelected(Device device, int channel, Psp_PspInfo item, boolean download, boolean share, boolean collect, String bean) {
        pspHelper.selectPsp(device, channel, item, download, share, collect, bean);
    }

    @Override
    public void onTitleChanged(String title) {
        // A title update marks the presenter as running before the title is shown.
        isRunning = true;
        // 设置标题
        if (previewView != null) {
            previewView.showTitle(title);
        }
    }

    @Override
    public void onPlaybackRequest(Device device, int type, int action) {
        // Playback requests rotate the panorama; the PSP helper is not involved.
        panoramaDrawer.rotatePanorama(device, type, action);
    }

    @Override
    public void onRangeSelected(Device device, int index, int seconds) {
        pspHelper.selectRange(device, index, seconds);
    }

    @Override
    public void setRunningFlag(boolean running) {
        isRunning = running;
    }

    @Override
    public void onPaneTitleChanged(int message, String title) {
        controlView.setPaneTitle(message, title);
    }

    @Override
    public void onPspListChanged(List<Psp_PspInfo> psps) {
        controlView.setPspList(psps);
    }

    @Override
    public void onFeatureVisibilityChanged(boolean download, boolean share, boolean collect) {
        controlView.setFeatureVisibility(download, share, collect);
    }

    @Override
    public void clearPanes() {
        controlView.clearPanes();
    }

    @Override
    public void onVisitPointsChanged(List<VisitPoint> visitPoints) {
        controlView.setVisitPoints(visitPoints);
    }

    @Override
    public void onPaneSizeChanged(int size, int all) {
        controlView.setPaneSize(size, all);
    }

    @Override
    public void onSaved(String temp, int result) {
        controlView.setItemText(temp, result);
    }

    @Override
    public void onDeviceSelected(Device device) {
        panoramaDrawer.drawPanorama(device);
    }

    @Override
    public String getLocalPath(String destinationPath) {
        // The path comes from the drawer for the current deviceId, whatever destinationPath is
        // passed.
        return panoramaDrawer.getOutputImagePath(deviceId);
    }

    @Override
    public Bitmap processSnapshot(Bitmap sourceBitmap) {
        // Snapshots are returned blurred by the drawer.
        return panoramaDrawer.blurBitmap(sourceBitmap);
    }

    // PanoramaDrawer's reports, shown on the pane as its own calls show them.
    @Override
    public void onPathReady(String path) {
        // A ready path is shown through the hint slot.
        controlView.setHint(path);
    }

    @Override
    public void onDrawFailed(String message) {
        // A failed draw clears the running flag and shows the message as the subtitle.
        isRunning = false;
        controlView.setSubtitle(message);
    }

    @Override
    public void onAllPicturesReceived() {
        // Progress is hidden once all pictures have arrived and shown again on stop.
        controlView.hideProgress();
    }

    @Override
    public void onStop() {
        controlView.showProgress();
    }

    @Override
    public void onDirection(int angleX, int angleY) {
        // Direction angles go through setPaneSize, with x and y in the size and total slots.
        controlView.setPaneSize(angleX, angleY);
    }
}
