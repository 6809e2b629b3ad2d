/*
 * Forwards native auto-start video queries and notifications to whatever callback the owning
 * VideoAutoStartDispatcher holds at call time, so that callback can be swapped without registering
 * again with the native layer.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AutoStartInfoBean;
import com.velravik.sdk.device.callback.OnVideoAutoStartCallback;

/**
 * 该类的作用是将jni层的callback调转到另一个层级的回调，以便于切换回调的唯一性。
 */
class AutoStartCallbackAdapter implements OnVideoAutoStartCallback {

    final VideoAutoStartDispatcher owner;

    AutoStartCallbackAdapter(VideoAutoStartDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public AutoStartInfoBean getShouldAutoStartVideo(String identity, String streamId) {
        if(owner.callback != null) {
            return owner.callback.getShouldAutoStartVideo(identity, streamId);
        }

        // With no callback set, the query still returns a bean, with hasAutoStartVideo false,
        // rather than null.
        AutoStartInfoBean retBean = new AutoStartInfoBean();
        retBean.hasAutoStartVideo = false;
        return retBean;
    }

    @Override
    public void onVideoAutoStart(String identity, String streamId) {
        if(owner.callback != null) {
            owner.callback.onVideoAutoStart(identity, streamId);
        }
    }
}
