/*
 * Answers the stop-confirm prompt raised for a tab switch. Declining posts ViewPagerSwitchRunnable
 * to the UI thread to move the pager back. Confirming clears needConfirmTabSwitch before
 * onTabSwitched runs with the stored position.
 */
package com.garviza.video.plugin.specialvideo;

class SdCardResultCallback implements IpcVideoFragment.StopConfirmListener {

    final PageChangeHandler owner;

    final int position;

    SdCardResultCallback(PageChangeHandler pageChangeHandler, int lastPosition) {
        owner = pageChangeHandler;
        position = lastPosition;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            owner.fragment.activity.runOnUiThread(new ViewPagerSwitchRunnable(this));
        } else {
            owner.fragment.needConfirmTabSwitch = false;
            owner.fragment.onTabSwitched(position);
        }
    }
}
