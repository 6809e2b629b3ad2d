/*
 * Starts the chain by binding to the smart-home service for this plugin's package under the
 * service's access id. It keeps the service, context and device list so that later callbacks can
 * reach them through their parent fields.
 */
package com.zendanor.video.remote;

import android.content.Context;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.List;

class BindServiceTask implements Runnable {
    final RemoteControlService service;
    final Context context;
    final List devices;

    BindServiceTask(RemoteControlService service, Context context, List devices) {

        this.service = service;
        this.context = context;
        this.devices = devices;

    }

    @Override
    public void run() {
        SmarthomeManager2.getInstance(service.accessId).bindService(context,
                "com.garviza.video.plugin", //插件包名
                new BindServiceCallback(this));
    }
}
