/*
 * Routes control-pane events to the IPC video fragment. Channel, preset and range choices go to
 * the panorama presenter. Device choices, output paths and snapshot blurring go to the pane
 * helper. Rocker moves become PTZ commands on the player, and playback requests set the player's
 * device audio parameters. A title change takes a player snapshot into a file path built from the
 * title and shows it in the pane. Record, refresh and close events are ignored.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.PaneEventCallback;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.fenravio.libijkplayer.widget.RockerView;

class PspViewCallback implements PaneEventCallback {
    private final IpcVideoFragment fragment;

    PspViewCallback(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onChannelSelected(Device device, int channel) {
        Log.w(IpcVideoFragment.TAG2, "PspPresenter obtainPsPPoint");
        fragment.panoramaPresenter.queryPspList(device, channel);
    }

    @Override
    public void onTitleChanged(String title) {
        // Stays null when the application has no local file manager.
        String mImgPath = null;

        Context applicationContext = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo deviceStorage = VelravikApplication.getInstance().getLocalFileManager();
        if (deviceStorage != null) {
            mImgPath = FilePathUtil.getPspImagePath(applicationContext, deviceStorage.getRootPath(), title);
        }

        // TextUtils.isEmpty is true for null or "", so a missing storage root or an empty built
        // path shows error tip 1 and skips the snapshot.
        if (TextUtils.isEmpty(mImgPath)) {
            base.common.ui.widget.tip.ErrorTip.show(1);
            return;
        }

        // The bitmap is passed to the pane exactly as the player returns it, and the footer shows
        // the path it was saved to.
        Bitmap bitmap = fragment.video_player.takePhotoByPsp(mImgPath);
        fragment.pane_container_view.setPspBitMap(bitmap);
        fragment.pane_container_view.setFooterText(mImgPath);
    }

    @Override
    public void onPlaybackRequest(Device device, int channel, int range) {
        fragment.video_player.setDeviceAudioParams(device, channel, range);
    }

    @Override
    public void onRecordRequest(Device device, int channel, int range) {
        // Do nothing
    }

    @Override
    public void onRockerMove(Device device, RockerView.RockerDirection direction) {
        fragment.video_player.sendPtzCommand(direction);
    }

    @Override
    public void onRefresh() {
        // Do Nothing
    }

    @Override
    public void onClose() {
        // Do Nothing
    }

    @Override
    public void onDeviceSelected(Device device) {
        // A null device is ignored rather than drawn.
        if (device != null) {
            fragment.paneHelper.drawPanorama(device);
        }
    }

    @Override
    public void onPspSelected(Device device, int channelId, Psp_PspInfo pspInfo, boolean sameDevice,
                              boolean isDoorBell, boolean supportLight, String imgUrl) {
        fragment.panoramaPresenter.selectPsp(device, channelId, pspInfo, sameDevice, isDoorBell, supportLight,
                imgUrl);
    }

    @Override
    public void onRangeSelected(Device device, int channel, int rangeId) {
        fragment.panoramaPresenter.selectRange(device, channel, rangeId);
    }

    @Override
    public String getLocalPath(String deviceId) {
        // The image path is derived by the pane helper from the device id alone.
        return fragment.paneHelper.getOutputImagePath(deviceId);
    }

    @Override
    public Bitmap processSnapshot(Bitmap bitmap) {
        // Incoming snapshots are returned blurred by the pane helper.
        return fragment.paneHelper.blurBitmap(bitmap);
    }
}
