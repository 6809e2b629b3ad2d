/*
 * A completion callback that IjkPlayerClickListener hands to the player's viewHelper.confirmExit.
 * On completion it opens the order detail web view with the IPCAM service type, for the deviceId
 * of the owning IpcVideoFragment2.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.device.util.ProductTypeMapper;

class DeviceDetailClickCallback implements CompletionListener {
    final IjkPlayerClickListener owner;

    DeviceDetailClickCallback(IjkPlayerClickListener target) {
        owner = target;
    }

    @Override
    public void onComplete() {
        // The device may be null. In that case the alias falls back to an empty string and
        // toProductTypes receives null.
        Device device = ProductFeature.get().getDevice();
        OrderDetailWebViewActivity.start(owner.owner.getActivity(), owner.owner.deviceId,
                ServiceType.IPCAM, device == null ? "" : device.getAlias(),
                ProductTypeMapper.toProductTypes(device == null ? null : device.getDeviceType()), false, 0, true);
    }
}
