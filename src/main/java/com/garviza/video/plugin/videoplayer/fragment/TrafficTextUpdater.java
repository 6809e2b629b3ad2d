/*
 * Runnable that shows a traffic text on the TextView that matches the fragment's orientation. It
 * reads the orientation when it runs, not when it is created, so the text goes to the view in use
 * at that moment.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.res.Configuration;
import android.view.View;

class TrafficTextUpdater implements Runnable {
    final VideoControlFragment fragment;
    final String text;

    TrafficTextUpdater(final VideoControlFragment fragment, final String text) {
        this.fragment = fragment;
        // The text is fixed when the updater is built, so each instance shows exactly one value.
        this.text = text;
    }

    @Override
    public void run() {
        // Portrait uses trafficTv; any other value uses LSTrafficTv. Visibility is changed
        // only when the view is not already visible.
        if (this.fragment.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (this.fragment.trafficTv.getVisibility() != View.VISIBLE) {
                this.fragment.trafficTv.setVisibility(View.VISIBLE);
            }
            this.fragment.trafficTv.setText(this.text);
        } else {
            if (this.fragment.LSTrafficTv.getVisibility() != View.VISIBLE) {
                this.fragment.LSTrafficTv.setVisibility(View.VISIBLE);
            }
            this.fragment.LSTrafficTv.setText(this.text);
        }
    }
}
