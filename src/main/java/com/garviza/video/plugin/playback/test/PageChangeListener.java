/*
 * When a page of the view pager is selected, stops any playing record, posts a tab switch, and, if
 * a callback is set, reports the new position and hands it a record list with service creation
 * time, day start and current time. Scroll events are ignored.
 */
package com.garviza.video.plugin.playback.test;

import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.zendanor.video.cloud.model.CloudInfo;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final IpcCloudAndSdFragment fragment;

    PageChangeListener(IpcCloudAndSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.stopPlayingRecord();
        // selectTab runs later from the view's message queue through ScrollToPageRunnable, after
        // this callback returns.
        fragment.binding.cloudSdLayout.viewPager.post(new ScrollToPageRunnable(this, position));
        if (fragment.callback != null) {
            // createTime is never changed, so the SD calls fall back to 0 just like the cloud
            // calls.
            long createTime = 0L;
            fragment.callback.onSpeedChanged(position);
            int pageCount = fragment.pagerAdapter.getCount();
            // The cloud item supplies the service creation time; when it is null, every call sends
            // 0.
            CloudInfo cloudItem = VelravikApplication.getInstance().getCloudItem(fragment.deviceId);

            // With two pages, position 0 reports the cloud list and position 1 the SD list; for
            // example, selecting page 1 sends the SD records with getSecondsOfDayStart.
            if (pageCount == 2) {
                if (fragment.cloudFragment != null && position == 0) {
                    fragment.callback.onRecordListLoaded(position, fragment.cloudFragment.getRecordInfos(), cloudItem != null ? cloudItem.getServiceInfo().getCreateTime() : 0L, fragment.cloudFragment.getSelectedDayStart(), fragment.cloudFragment.getCurrentTime());
                }

                if (fragment.sdFragment != null && position == 1) {
                    fragment.callback.onRecordListLoaded(position, fragment.sdFragment.getRecordList(), cloudItem != null ? cloudItem.getServiceInfo().getCreateTime() : createTime, fragment.sdFragment.getSecondsOfDayStart(), fragment.sdFragment.getCurrentTime());
                }
            } else {
                // With any other page count, each existing fragment reports under the same
                // position; if both exist, the callback gets two calls in a row, cloud first.
                if (fragment.cloudFragment != null) {
                    fragment.callback.onRecordListLoaded(position, fragment.cloudFragment.getRecordInfos(), cloudItem != null ? cloudItem.getServiceInfo().getCreateTime() : 0L, fragment.cloudFragment.getSelectedDayStart(), fragment.cloudFragment.getCurrentTime());
                }

                if (fragment.sdFragment != null) {
                    fragment.callback.onRecordListLoaded(position, fragment.sdFragment.getRecordList(), cloudItem != null ? cloudItem.getServiceInfo().getCreateTime() : createTime, fragment.sdFragment.getSecondsOfDayStart(), fragment.sdFragment.getCurrentTime());
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
