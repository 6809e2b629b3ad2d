/*
 * Click listener that treats any tap on its view as a back press on the owning H5WebViewActivity.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final H5WebViewActivity activity;

    BackClickListener3(H5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
