/*
 * Rx error callback for the cloud info request. It logs the throwable's toString under the
 * activity tag and does not rethrow it.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

import rx.functions.Action1;

class CloudInfoErrorHandler implements Action1<Throwable> {
    final SpecialVideoActivity activity;

    CloudInfoErrorHandler(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable t) {
        Log.e("SpecialVideoActivity", "getCloudInfoByDevice throwable : " + t.toString());
    }
}
