/*
 * Click handler for the expired-service banner. It opens the order detail page with the stored
 * user cloud info, the device alias and the product types mapped from the device type, then hides
 * the banner. The false and 0 arguments are fixed for every click.
 */
package com.zendanor.video.cloud;

import android.app.Activity;
import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.util.ProductTypeMapper;

final class HasExpiredClickListener implements View.OnClickListener {
    final Activity activity;
    final CloudInfo cloudInfo;
    final Device device;
    /**
     * The banner to hide, passed in after Crouton.make has built it around the clicked layout.
     */
    final Crouton bubbleTip;

    HasExpiredClickListener(Activity activity, CloudInfo cloudInfo, Device device, Crouton bubbleTip) {
        this.activity = activity;
        this.cloudInfo = cloudInfo;
        this.device = device;
        this.bubbleTip = bubbleTip;
    }

    public void onClick(View v) {
        OrderDetailWebViewActivity.startWithUserCloudInfo(activity, cloudInfo.getUserCloudInfo(), this.device.getAlias(), ProductTypeMapper.toProductTypes(this.device.getDeviceType()), false, 0);
        this.bubbleTip.hide();
    }
}
