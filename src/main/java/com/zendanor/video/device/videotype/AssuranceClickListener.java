package com.zendanor.video.device.videotype;

import android.view.View;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.dialog.PurchaseDialog;
import com.zendanor.video.device.util.ProductTypeMapper;

/**
 * The assurance button of the purchase dialog (shown to devices with the assurance service)
 * closes it and opens the order page of the recorder service.
 */
class AssuranceClickListener implements View.OnClickListener {
    final CloudAndSdFragment fragment;
    final PurchaseDialog dialog;

    AssuranceClickListener(CloudAndSdFragment fragment, PurchaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Device device = fragment.device;
        OrderDetailWebViewActivity.start(fragment.getActivity(), device.getDeviceId(), ServiceType.DVR_NVR,
                device.getAlias(), ProductTypeMapper.toProductTypes(device.getDeviceType()), false, 0);
    }
}
