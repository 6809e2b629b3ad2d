/*
 * Undoes a declined tab switch on the UI thread. A stored position of 0 moves the pager to page 1,
 * and any other position moves it to page 0. needConfirmTabSwitch is then set back to true so the
 * next switch asks again.
 */
package com.garviza.video.plugin.specialvideo;

class ViewPagerSwitchRunnable implements Runnable {

    private final SdCardResultCallback holder;

    ViewPagerSwitchRunnable(SdCardResultCallback sdCardResultCallback) {
        this.holder = sdCardResultCallback;
    }

    @Override
    public void run() {
        if (holder.position == 0) {
            holder.owner.fragment.mViewPager.setCurrentItem(1);
        } else {
            holder.owner.fragment.mViewPager.setCurrentItem(0);
        }
        holder.owner.fragment.needConfirmTabSwitch = true;
    }
}
