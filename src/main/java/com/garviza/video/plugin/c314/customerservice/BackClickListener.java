/*
 * Click listener that sends a click on the title bar's back image to the activity's onBackPressed.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CustomerServiceWebViewActivity activity;

    BackClickListener(CustomerServiceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
