package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

class OpenCloudLogRunnable implements Runnable {
    final SpecialVideoFragment2 f;
    final boolean isOpenCloud;

    OpenCloudLogRunnable(SpecialVideoFragment2 f, boolean isOpenCloud) {
        this.f = f;
        this.isOpenCloud = isOpenCloud;
    }

    @Override
    public void run() {
        // Logs only while the function controller view exists. isOpenCloud is not applied to any
        // view here.
        if(f.mFunctionControllerView!=null) {
            Log.d(f.TAG4, "isOpenCloud:" + isOpenCloud);
        }
    }
}
