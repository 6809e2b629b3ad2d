package com.zendanor.video.settings.hqfrs;

import android.view.View;

/**
 * Item taps on the face list. The adapter keeps the listener but reports no taps to it.
 */
class FaceClickHandler implements FaceUserListAdapter.FaceItemClickListener {
    final HqFrsActivity activity;

    FaceClickHandler(HqFrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, String userText) {
    }
}
