package com.garviza.video.plugin.playback.test;

import android.view.View;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.utils.device.ProductFeature;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * Sends joystick gestures to the device through the player fragment held in hasDownloading; the
 * pane's rocker reaches it through PreviewPresenter, its centre ending the move.
 */
class RockerListener implements RockerView.RockerListener, com.garviza.video.plugin.control.view.RockerListener {
    final PanoramaController holder;

    RockerListener(PanoramaController panoramaController) {
        this.holder = panoramaController;
    }

    @Override
    public void onDirection(RockerView.RockerDirection rockerDirection) {
        Log.w(this.holder.TAG, "rockerview direction =" + rockerDirection);
        // The direction hint hides on the first move.
        if (this.holder.binding.binding.padContainerLayout.tipView.getVisibility() == View.VISIBLE) {
            this.holder.binding.binding.padContainerLayout.tipView.setVisibility(View.GONE);
        }
        if (this.holder.binding.playerFragment != null) {
            this.holder.binding.playerFragment.changeDeviceDirection(rockerDirection);
        } else {
            Log.e(this.holder.TAG, "initRemoteControl, direction, player frag is null");
        }
    }

    @Override
    public void onFinish() {
        Log.w(this.holder.TAG, "rockerview onFinish ");
        // Each call checks for a null player or presenter, so a missing one only logs and the rest
        // of the gesture handling still runs.
        if (this.holder.binding.playerFragment != null) {
            this.holder.binding.playerFragment.onChangeDirectionFinish();
        } else {
            Log.e(this.holder.TAG, "initRemoteControl, onFinish, player frag is null");
        }
        // After a move ends, the new direction is fetched only on products that support panorama.
        if (ProductFeature.get().isSupportPanorama()) {
            if (this.holder.binding.cloudPlayer != null) {
                this.holder.binding.cloudPlayer.queryDirection(this.holder.binding.deviceId);
            } else {
                Log.e(this.holder.TAG, "initRemoteControl, onFinish, panorama presenter is null");
            }
        }
    }

    @Override
    public void onRockerDirection(RockerView.RockerDirection rockerDirection) {
        if (rockerDirection == RockerView.RockerDirection.DIRECTION_CENTER) {
            onFinish();
        } else {
            onDirection(rockerDirection);
        }
    }

    @Override
    public void showTitle(String title) {
        // The pane's own preset list, which asks for it, is not shown on the live view.
    }

    @Override
    public void onStart() {
        Log.w(this.holder.TAG, "rockerview onStart =");
    }
}
