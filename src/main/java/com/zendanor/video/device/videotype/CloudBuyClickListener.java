/*
 * Handles a tap on the purchase dialog's buy button. It dismisses the dialog, reads the fragment's
 * current device, and opens the order web page for it with these values: the device id, a service
 * type derived from its first product type, its alias, and its device type mapped to product
 * types.
 */
package com.zendanor.video.device.videotype;

import android.view.View;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.device.dialog.PurchaseDialog;
import com.zendanor.video.device.util.ProductTypeMapper;

/**
 * The buy button of the purchase dialog closes it and opens the cloud order page of the device.
 */
class CloudBuyClickListener implements View.OnClickListener {
    final CloudAndSdFragment fragment;
    final PurchaseDialog dialog;

    CloudBuyClickListener(CloudAndSdFragment fragment, PurchaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the order page is started, whatever happens in the call
        // below.
        dialog.dismiss();
        Device device = fragment.device;
        // get(0) needs at least one product type on the device; an empty list throws
        // IndexOutOfBoundsException here.
        OrderDetailWebViewActivity.start(fragment.getActivity(), device.getDeviceId(), DeviceHelper.getServiceType(device.getProductTypes().get(0)),
                device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
    }
}
