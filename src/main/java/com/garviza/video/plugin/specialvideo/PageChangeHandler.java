/*
 * Page-change listener for IpcVideoFragment's pager. It asks for confirmation before leaving a
 * page while the player is recording.
 */
package com.garviza.video.plugin.specialvideo;

import androidx.viewpager.widget.ViewPager;

import com.garviza.foundation.logger.Log;

class PageChangeHandler implements ViewPager.OnPageChangeListener {
        final IpcVideoFragment fragment;

        PageChangeHandler(IpcVideoFragment fragment) {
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
            Log.d(IpcVideoFragment.TAG, "onPageSelected,position = " + position);
            // A recording that is in progress and not yet confirmed is not cut off directly.
            // Instead, the target position goes to the stop dialog's callback.
            if (this.fragment.video_player.isRecording()
                    && !this.fragment.stopConfirmed) {
                this.fragment.showStopConfirm(new SdCardResultCallback(this, position));
            } else {
                // The flag is cleared each time a switch goes through, so a later recording asks
                // for confirmation again.
                this.fragment.stopConfirmed = false;
                this.fragment.onTabSwitched(position);
            }
        }
    }
