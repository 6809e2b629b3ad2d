/*
 * Restarts the live stream of one tile in the multi-channel player when its retry control is used.
 * If there is no network, it shows a toast instead.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.widget.PlayerView;

class PlayerRetryListener implements PlayerView.PlayerViewListener {
    final IJKMutichanelActivity activity;
    final int position;

    PlayerRetryListener(IJKMutichanelActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRetry() {
        // As with tap handling, retries are ignored while rlParent is visible.
        int visibility = activity.binding.rlParent.getVisibility();
        Log.w(activity.TAG, "onRetry visibility=" + visibility);
        if(visibility == View.VISIBLE) {
            return;
        }
        // The bean at this tile's position is cast to MultiChannelBean, and its presenter can be
        // null.
        IjkVideoPresenter ijkVideoPresenter = ((MultiChannelBean) activity.channelBeans.get(position)).getChannelConfig();
        // Any network type other than NOME counts as connected.
        if (NetType2.NOME != NetTypeUtil.getNetType(activity)) {
            if (null != ijkVideoPresenter) {
                // With no presenter for the tile, a retry silently does nothing.
                ijkVideoPresenter.startLiveAuto();
            }
        } else {
            ToastUtil.showToast(activity, R.string.pip_load_failed);
        }
    }

    @Override
    public void onClose() {

    }
}
