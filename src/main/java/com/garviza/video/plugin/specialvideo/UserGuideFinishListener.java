/*
 * Ends the first-launch user guide on IpcVideoFragment2 and supplies the three views the guide
 * points at. When the guide finishes, it removes the guide view, saves false under the lunch key
 * for this device, and may show a dialog offering auto update. The dialog's buttons go to
 * AutoUpdateDialogListener, whose AutoUpdateCallback reports the result.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.views.UserGuideView;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tip.CommonDialog;
import com.zendanor.video.util.LocalFileUtil;

class UserGuideFinishListener implements UserGuideView.GuideFinishListener {
    final IpcVideoFragment2 owner;

    final UserGuideView guideView;

    UserGuideFinishListener(IpcVideoFragment2 owner, UserGuideView guideView) {
        this.owner = owner;
        this.guideView = guideView;
    }

    @Override
    public void onGuideFinish() {
        // The guide view is removed first, so the optional dialog appears over the normal screen.
        this.owner.binding.rootLayout.removeView(guideView);
        LocalFileUtil.save("lunch", DeviceIdUtil.toKey(owner.deviceId), Boolean.valueOf(false));
        Log.w("IpcVideoFragment2", "onGuideFinish ProductFeature.get().isShareDevice()=" + ProductFeature.get().isShareDevice());
        Log.w("IpcVideoFragment2", "onGuideFinish ProductFeature.get().isAutoUpdateSupported()=" + ProductFeature.get().isAutoUpdateSupported());
        Log.w("IpcVideoFragment2", "onGuideFinish VelravikApplication.isFlavorHuaWei()=" + VelravikApplication.isHuaweiFlavor());
        // All three must hold: a shared device, a product without auto-update support, or
        // isHuaweiFlavor() being false each skips the prompt.
        boolean flag = !ProductFeature.get().isShareDevice() && ProductFeature.get().isAutoUpdateSupported() && VelravikApplication.isHuaweiFlavor();
        if (flag) {
            CommonDialog commonDialog = CommonDialog.newInstance(owner.context).setSubtitleVisible(true).setCancelVisible(true).setOkText(R.string.open_motion_track_ensure).setListener(new AutoUpdateDialogListener(this));
            commonDialog.setSubtitleText(owner.getString(R.string.autoupdate));
            commonDialog.setTitleText(this.owner.getString(R.string.autoupdatediaolog));
            // Touches outside the dialog do not close it, so the user has to press a button, and
            // each button is handled by AutoUpdateDialogListener.
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.show();
        }
    }

    @Override
    public View getFirstView() {
        // Anchors in order: the player area at the top first, then the playback view, then the
        // control view.
        return owner.binding.rlPlayFragment;
    }

    @Override
    public View getSecondView() {
        // playbackFragment must already be set when the guide asks for its anchors; otherwise this
        // call throws NullPointerException.
        return owner.playbackFragment.getCloudTabView();
    }

    @Override
    public View getThirdView() {
        return owner.binding.functionControllerView;
    }
}
