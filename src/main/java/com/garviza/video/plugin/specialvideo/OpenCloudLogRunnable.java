/*
 * When run, logs the isOpenCloud flag captured at construction under the fragment's tag. It does
 * this only while the fragment's mFunctionControllerView is non-null, and otherwise does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

class OpenCloudLogRunnable implements Runnable {
    final SpecialVideoFragment2 fragment;
    final boolean isOpenCloud;

    OpenCloudLogRunnable(SpecialVideoFragment2 fragment, boolean isOpenCloud) {
        this.fragment = fragment;
        this.isOpenCloud = isOpenCloud;
    }

    @Override
    public void run() {
        if(fragment.mFunctionControllerView!=null) {
            Log.d(fragment.TAG, "isOpenCloud:" + isOpenCloud);
        }
    }
}
