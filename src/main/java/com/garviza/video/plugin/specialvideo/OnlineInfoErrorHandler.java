/*
 * Error handler for the online-info query in FragmentActionHandler.checkOnlineState. If the last
 * network type is anything other than NETWORK_NONE, it still starts live play and hides the retry
 * layout. With no network it shows only the net_time_out_failed toast.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.util.NetworkType;

import rx.functions.Action1;

class OnlineInfoErrorHandler implements Action1<Throwable> {
    final FragmentActionHandler owner;

    OnlineInfoErrorHandler(FragmentActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w("SpecialVideoFragment1", "getDeviceOnlineInfo error ");
        if (owner.fragment.lastNetworkType != NetworkType.NETWORK_NONE) {
            owner.fragment.videoPlayerFragment.startLive2();
            owner.fragment.videoControlFragment.hideRetryLayout();
        } else {
            ToastUtil.showToast(owner.fragment.activity, R.string.net_time_out_failed);
        }
    }
}
