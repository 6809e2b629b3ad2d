/*
 * Runnable that records the horizontal bounds of the fragment's overall view, in window
 * coordinates, into panoLeft and panoRight, then logs them.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;

class PanoramaBoundsUpdater implements Runnable {
    private final SpecialVideoFragment fragment;

    PanoramaBoundsUpdater(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        int[] loc = new int[2];
        fragment.overall.getLocationInWindow(loc);
        fragment.panoLeft = loc[0];
        int width = fragment.overall.getWidth();
        // The right edge is left plus width, so left 40 and width 600 give panoRight 640.
        fragment.panoRight = (fragment.panoLeft + width);
        Log.d("SpecialVideoFragment", "-------pano------------left=" + fragment.panoLeft + ";right=" + fragment.panoRight);
    }
}
