/*
 * Watches network changes for mobile playback and reports switches to a NetSwitchListener.
 * subscribe registers one of two observers with the shared NetChangeManager, depending on
 * allowMobilePlay and the plugin's auto setting. stop unregisters that observer and drops pending
 * handler work. A Handler built at construction delays the switch back to Wi-Fi in
 * restartWithDelay.
 */
package com.zendanor.video.netstate.mobile;

import android.os.Handler;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.util.FileUtils;

public class MobilePlayPresenter implements MobilePlayContract {
    NetSwitchListener view;
    public boolean allowMobilePlay = false;
    private NetChangeCallback observer;
    private Handler handler;

    public MobilePlayPresenter(NetSwitchListener view) {
        this.view = view;
        // The Handler binds to the Looper of the thread that constructs it, so delayed tasks run
        // on that thread.
        handler = new Handler();
    }

    /**
     * Reports mobile now and Wi-Fi 3000 ms later through DelayedSwitchTask, unless stop or cancel
     * clears the task first.
     */
    public void restartWithDelay() {
        view.onSwitchToMobile();
        handler.postDelayed(new DelayedSwitchTask(this), 3000);
    }

    @Override
    public void stop() {
        if (observer != null) {
            NetChangeManager.getSingleInstance().cancelObserver(observer);
        }
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
    }

    @Override
    public void subscribe() {
        // When mobile play is allowed, the observer ignores the auto setting. Otherwise an
        // observer is registered only while auto is off, and none is registered while auto is on.
        if (allowMobilePlay) {
            observer = new WifiToMobileObserver(this);
            NetChangeManager.getSingleInstance().subscribeObserver(observer);
        } else if (!FileUtils.isAutoEnabled(VelravikApplication.getInstance().getPluginKey())) {
            observer = new AutoPlayNetObserver(this);
            NetChangeManager.getSingleInstance().subscribeObserver(observer);
        }
    }

    /**
     * True only when a mobile connection is up and auto is off.
     */
    @Override
    public boolean isMobileNetwork() {
        boolean isConnected = NetStateBaseUtil.isMobileConnected();
        boolean auto = FileUtils.isAutoEnabled(VelravikApplication.getInstance().getPluginKey());
        Log.d("MobilePlayPre", "checkIsMobileNet, isConnected=" + isConnected + ", auto=" + auto);
        return isConnected && !auto;
    }

    /**
     * Any other type, such as WIFI, gives false.
     */
    boolean isMobileType(NetDetailType type) {
        return type == NetDetailType.MOBILE_2G || type == NetDetailType.MOBILE_3G ||
                type == NetDetailType.MOBILE_4G;
    }

    /**
     * True while a DelayedSwitchTask from restartWithDelay is pending.
     */
    public boolean isRunning() {
        return handler.hasMessages(0);
    }

    /**
     * Unlike stop, this leaves the network observer registered.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes effect at the next subscribe. An observer that is already registered is not replaced.
     */
    public void setAllowMobilePlay(boolean allowMobilePlay) {
        this.allowMobilePlay = allowMobilePlay;
    }

}
