/*
 * Click handler for the not-opened banner. It opens ordering by device id, with the service type
 * from ServiceTypeMapper and the alias and product types read from the device inside cloudInfo,
 * then hides the banner. cloudInfo must therefore carry a non-null device.
 */
package com.zendanor.video.cloud;

import android.app.Activity;
import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.util.ProductTypeMapper;
import com.zendanor.video.device.util.ServiceTypeMapper;

final class NotOpenClickListener implements View.OnClickListener {
    final Activity activity;
    final CloudInfo cloudInfo;
    /**
     * The banner to hide once the order page has been started.
     */
    final Crouton bubbleTip;

    NotOpenClickListener(Activity activity, CloudInfo cloudInfo, Crouton bubbleTip) {
        this.activity = activity;
        this.cloudInfo = cloudInfo;
        this.bubbleTip = bubbleTip;
    }

    public void onClick(View v) {
        OrderDetailWebViewActivity.startWithDeviceId(activity, cloudInfo.getDevice().getDeviceId(), ServiceTypeMapper.getServiceType(cloudInfo.getDevice()), cloudInfo.getDevice().getAlias(), ProductTypeMapper.toProductTypes(cloudInfo.getDevice().getDeviceType()), false, 0);
        this.bubbleTip.hide();
    }
}
