/*
 * Pager listener for SpecialVideoFragment2. It marks the cloud or SD icon as selected for the page
 * shown, then tells the fragment.
 */
package com.garviza.video.plugin.specialvideo;

import androidx.viewpager.widget.ViewPager;

class PlaybackTabChangeListener implements ViewPager.OnPageChangeListener {
    final SpecialVideoFragment2 fragment;

    PlaybackTabChangeListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 selects the cloud icon and page 1 selects the SD icon. Any other position clears
        // both icons before the fragment is told.
        fragment.mIvCloud.setSelected(position == 0);
        fragment.mIvSd.setSelected(position == 1);
        fragment.onPageSelected(position);
    }
}
