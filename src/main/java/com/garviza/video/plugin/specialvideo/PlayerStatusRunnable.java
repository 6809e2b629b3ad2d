/*
 * Updates the IPC fragment's views after a player status event, reaching the fragment through the
 * holder at run time. It shows either the cloud-not-open stub or the player's error view. It then
 * stops any recording in progress and disables the function controller buttons.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.ProductFeature;

class PlayerStatusRunnable implements Runnable {
    final IpcVideoFragmentRef holder;
    final int status;

    PlayerStatusRunnable(IpcVideoFragmentRef holder, int status) {
        this.holder = holder;
        this.status = status;
    }

    @Override
    public void run() {
        DeviceCache.getInstance().getDevice(IpcVideoFragment.deviceId);
        Log.i(IpcVideoFragment.TAG2, "onPlayerStatus, VelravikApplication.get().isOpenCloud() status=" + VelravikApplication.get().getVipUser());
        Log.i(IpcVideoFragment.TAG2, "isHaveFreeCloud=" + holder.fragment.isHaveFreeCloud);
        // The stub is shown only when all three hold: getVipUser is false, the fragment has
        // isHaveFreeCloud, and ProductFeature reports an owner device. For example, a VIP user
        // always gets the error view instead. The status value is only logged and never picks a
        // branch.
        if (!VelravikApplication.get().getVipUser() && holder.fragment.isHaveFreeCloud
                && ProductFeature.get().isOwnerDevice()){
            Log.i(IpcVideoFragment.TAG2, "onPlayerStatus, no cloud, isMy, status=" + status);
            holder.fragment.cloud_not_open_stub.setVisibility(View.VISIBLE);
        } else {
            // Hiding the stub here keeps one shown by an earlier run from staying on screen beside
            // the error view.
            holder.fragment.cloud_not_open_stub.setVisibility(View.GONE);
            holder.fragment.video_player.showErrorView(
                    holder.fragment.getStringSafe(R.string.garviza_ijk_video_play_end),
                    holder.fragment.getStringSafe(R.string.garviza_ijk_replay_video));
        }
        // Checked first, so toggleRecord is reached only while isRecording reports true.
        if (holder.fragment.video_player.isRecording()) {
            Log.i(IpcVideoFragment.TAG2, "onPlayerStatus, is recording, stop");
            holder.fragment.video_player.toggleRecord();
        }
        // Runs on both branches, after the views above have been updated.
        holder.fragment.function_controller_view.setBtnEnable(false);
    }
}
