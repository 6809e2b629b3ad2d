/*
 * Title-bar listener for HistoryOrdersActivity: its back click just finishes that activity, with
 * no other check.
 */
package com.velravik.cloud.activity;

import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;

/**
 * The back button closes the order history.
 */
class TitleBarClickListener implements VelravikCloudTitleBar.OnTitleViewClickListener {

    final HistoryOrdersActivity activity;

    TitleBarClickListener(HistoryOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
