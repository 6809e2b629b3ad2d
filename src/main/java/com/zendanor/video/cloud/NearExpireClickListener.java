/*
 * Click handler for the near-expiry banner. It starts the order detail page with the stored user
 * cloud info, the device alias and product types mapped from its device type, then hides the
 * banner so it no longer covers the screen.
 */
package com.zendanor.video.cloud;

import android.app.Activity;
import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.util.ProductTypeMapper;

final class NearExpireClickListener implements View.OnClickListener {
    final Activity activity;
    final CloudInfo cloudInfo;
    final Device device;
    /**
     * The banner that holds this listener's layout; it is hidden after the page starts.
     */
    final Crouton bubbleTip;

    NearExpireClickListener(Activity activity, CloudInfo cloudInfo, Device device, Crouton bubbleTip) {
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
