/*
 * Toggles the date list on each click: hides it when it is visible, and otherwise shows the
 * timeline.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

class CloudSdToggleClickListener implements View.OnClickListener {
    final CloudAndSdFragment fragment;

    CloudSdToggleClickListener(CloudAndSdFragment cloudAndSdFragment) {
        this.fragment = cloudAndSdFragment;
    }

    public void onClick(View view) {
        // 0 is View.VISIBLE; INVISIBLE and GONE both fall through to showTimeline.
        if (this.fragment.dateRecyclerView.getVisibility() == 0) {
            this.fragment.hideDateView();
            return;
        }
        this.fragment.showTimeline();
    }
}
