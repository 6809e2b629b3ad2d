/*
 * RxJava action that receives the path of a captured photo. A non-null path shows the success
 * toast and posts event 500001 carrying the path.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class VideoPlayerPhotoCallback implements rx.functions.Action1<String> {
    final VideoPlayerFragment fragment;

    VideoPlayerPhotoCallback(VideoPlayerFragment owner) {
        fragment = owner;
    }

    @Override
    public void call(String path) {
        // A null path gets no toast and no event.
        if (path != null) {
            ToastUtil.showSuccessToast(BaseApplication.context, R.string.photo_success);
            EventBus.getDefault().post(
                    new EventBusInfo(500001, path));
        }
    }
}
