/*
 * Keeps one process-wide instance with a list of network-change observers, plus the previous and
 * current network info. NetCheckReceiver drives it by calling notifyNetChange on each broadcast.
 */
package com.velravik.sdk.netstate.util;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the network in use and the one before it, and tells the observers of each change.
 */
public class NetChangeManager {

    private static final NetChangeManager INSTANCE = new NetChangeManager();

    /**
     * With a copy-on-write list an observer may subscribe or cancel from inside netChangeCall: the
     * loop in notifyNetChange walks a snapshot, so it throws no ConcurrentModificationException,
     * and the change takes effect from the next notification.
     */
    private final List<NetChangeCallback> observers = new CopyOnWriteArrayList<>();
    private BaseNetInfo preNetInfo;
    private BaseNetInfo currNetInfo;

    public static NetChangeManager getSingleInstance() {
        return INSTANCE;
    }

    public void subscribeObserver(NetChangeCallback observer) {
        // Null, and an observer already present by equals, are ignored, so each registered
        // observer is told once per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void cancelObserver(NetChangeCallback observer) {
        observers.remove(observer);
    }

    /** Tells the observers; the loss of every network only those that asked for it. */
    public void notifyNetChange(NetDetailType type) {
        for (NetChangeCallback observer : observers) {
            // Example: WIFI reaches every observer, while NONE reaches only those whose
            // isNoNetNotify returns true.
            if (type != NetDetailType.NONE || observer.isNoNetNotify()) {
                observer.netChangeCall(type);
            }
        }
    }

    public BaseNetInfo getPreNetInfo() {
        return preNetInfo;
    }

    public void setPreNetInfo(BaseNetInfo preNetInfo) {
        this.preNetInfo = preNetInfo;
    }

    public BaseNetInfo getCurrNetInfo() {
        return currNetInfo;
    }

    public void setCurrNetInfo(BaseNetInfo currNetInfo) {
        this.currNetInfo = currNetInfo;
    }
}
