/*
 * Stores the horizontal extent of the fragment's overall view in window coordinates. For example,
 * a left x of 40 and a width of 300 give overallLeft 40 and overallRight 340.
 */
package com.garviza.video.plugin.specialvideo;

class LocationRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    LocationRunnable(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void run() {
        // Index 0 holds x and index 1 holds y; only x is used.
        int[] iArr = new int[2];
        this.fragment.overall.getLocationInWindow(iArr);
        int left = iArr[0];
        this.fragment.overallLeft = left;
        this.fragment.overallRight = left + this.fragment.overall.getWidth();
    }
}
