/*
 * A Runnable posted by restartWithDelay that tells the view the network switched back to Wi-Fi
 * when it fires.
 */
package com.zendanor.video.netstate.mobile;

class DelayedSwitchTask implements Runnable {
    final MobilePlayPresenter presenter;

    DelayedSwitchTask(MobilePlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.onSwitchToWifi();
    }
}
