/*
 * Player view listener for one channel of the multichannel activity. Only retry does anything: it
 * restarts live playback through that channel's presenter when a network is available.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.widget.PlayerView;

class RetryListener implements PlayerView.PlayerViewListener {
    final IJKMutichanelActivity activity;
    final IjkVideoPresenter controller;

    RetryListener(IJKMutichanelActivity iJKMutichanelActivity, IjkVideoPresenter ijkVideoPresenter) {
        activity = iJKMutichanelActivity;
        controller = ijkVideoPresenter;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRetry() {
        int visibility = activity.binding.tipLayout.getVisibility();
        Log.w(activity.TAG, "onRetry visibility 11 =" + visibility);
        // A retry is ignored while the tip layout is visible.
        if (visibility == View.VISIBLE) {
            return;
        }
        // Any network type other than NetType2.NOME counts as connected. Without a connection, a
        // network error toast is shown and live playback is not started.
        boolean netType = NetTypeUtil.getNetType(VelravikApplication.getInstance().getContext()) != NetType2.NOME;
        if (netType) {
            Log.w(activity.TAG, "onRetry visibility startLive =" + visibility);
            controller.startLiveAuto();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.net_error_msg));
        }
    }

}
