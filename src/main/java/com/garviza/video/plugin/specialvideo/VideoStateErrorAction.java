/*
 * Rx error handler for the video-state request. It logs the throwable and shows a no-network toast
 * through the application context.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import rx.functions.Action1;

class VideoStateErrorAction implements Action1<Throwable> {
    final SpecialVideoFragment fragment;

    VideoStateErrorAction(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        // Neither the fragment nor the activity is closed; the only visible effect is the toast.
        Log.e("SpecialVideoFragment", "showVideoState  throwable", throwable);
        ToastUtil.showToast(BaseApplication.context, R.string.no_net2);
    }
}
