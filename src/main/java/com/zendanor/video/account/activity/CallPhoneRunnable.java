package com.zendanor.video.account.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone's dialer with the number the unbind page asked to call.
 */
class CallPhoneRunnable implements Runnable {
    final DevUnbindActivity activity;
    final String phoneNumber;

    CallPhoneRunnable(DevUnbindActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
