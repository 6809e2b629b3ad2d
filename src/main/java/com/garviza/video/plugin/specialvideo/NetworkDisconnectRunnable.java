/*
 * Delayed check run after a disconnect. It shows the video control fragment's retry layout only
 * if, at run time, that fragment exists, the fragment still has an activity and the network type
 * is NETWORK_NONE.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.util.NetworkType;
import com.fenravio.libijkplayer.util.NetworkUtil;

class NetworkDisconnectRunnable implements Runnable {

    final SpecialVideoFragment1 fragment;

    NetworkDisconnectRunnable(SpecialVideoFragment1 specialVideoFragment1) {
        this.fragment = specialVideoFragment1;
    }

    @Override
    public void run() {
        Log.i("SpecialVideoFragment1", "DIS_CONNECTED postDelayed  getSDPlayerInfo");
        // getActivity is checked before NetworkUtil is called, so a fragment detached during the
        // delay never passes a null context.
        if (this.fragment.videoControlFragment != null && this.fragment.getActivity() != null
                && NetworkUtil.getNetworkType(this.fragment.getActivity()) == NetworkType.NETWORK_NONE) {
            this.fragment.videoControlFragment.showRetryLayout();
        }
    }
}
