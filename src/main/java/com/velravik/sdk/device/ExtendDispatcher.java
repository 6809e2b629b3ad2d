/*
 * Keeps an ordered list of extend-data callbacks for each device identity and hands each incoming
 * message to every callback in that list, in registration order. The constructor registers a
 * forwarder wrapping this dispatcher with the native side. The lists are copy-on-write, so a
 * dispatch walks a snapshot even while register or unregister change the list.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the extend data a device sends (answers to its data commands, panorama pictures) to the
 * callbacks registered for that device.
 */
public class ExtendDispatcher {

    private final Map<String, List<OnExtendDataCallback>> callbacks = new ConcurrentHashMap<>();

    ExtendDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerExtendDataCallback(new ExtendDataForwarder(this));
    }

    public void register(String identity, OnExtendDataCallback callback) {
        List<OnExtendDataCallback> list = callbacks.get(identity);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(identity, list);
        }
        // A callback already in the list is not added again, so one object receives each message
        // once.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void unregister(String identity, OnExtendDataCallback callback) {
        List<OnExtendDataCallback> list = callbacks.get(identity);
        if (list != null) {
            // An emptied list stays in the map, and a later register for the same identity reuses
            // it.
            list.remove(callback);
        }
    }

    void dispatchExtendData(String identity, MsgType msgType, byte[] data) {
        List<OnExtendDataCallback> list = callbacks.get(identity);
        if (list != null) {
            for (OnExtendDataCallback callback : list) {
                callback.onRecieve(identity, msgType, data);
            }
        }
    }
}
