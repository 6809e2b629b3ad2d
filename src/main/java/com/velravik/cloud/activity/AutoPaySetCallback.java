/*
 * Stores the auto-pay support result in the user cache and notifies the order detail activity only
 * when support is reported.
 */
package com.velravik.cloud.activity;

import com.velravik.sdk.cloud.v5.AutoPaySupportResult;
import com.velravik.sdk.platform.cache.UserCache;

import rx.functions.Action1;

class AutoPaySetCallback implements Action1<AutoPaySupportResult> {

    final OrderDetailWebViewActivity activity;

    AutoPaySetCallback(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(AutoPaySupportResult result) {
        UserCache.getCache().setAutoPay(result.support());
        // Set whatever the result, so a false answer is still recorded as checked.
        UserCache.getCache().setHasSetAutoPay(true);
        if (result.support()) {
            activity.onAutoPaySet();
        }
    }
}
