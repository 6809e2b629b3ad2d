/*
 * Starts the bind: run asks the SmarthomeManager2 instance for the service's accessId to bind the
 * fixed plugin package, and BindServiceCallback2 gets the result and reaches the service through
 * this task.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class BindServiceTask2 implements Runnable {

    final RemoteControlService service;
    final Context context;

    BindServiceTask2(RemoteControlService parent, Context context) {
        service = parent;
        this.context = context;
    }

    @Override
    public void run() {
        SmarthomeManager2.getInstance(service.accessId).bindService(context, "com.garviza.video.plugin", new BindServiceCallback2(this));
    }
}
