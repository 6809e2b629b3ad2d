/*
 * Handles a tap on the draw-panorama button: a cached device that is not online gets an offline
 * toast and nothing more. Otherwise it builds a confirm dialog that reports to
 * PanoramaDialogListener, stores it in the controller's tipHelper, takes its title from the
 * button's tag and shows it.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;

class PanoramaButtonClickListener implements View.OnClickListener {
    final PanoramaController owner;

    PanoramaButtonClickListener(PanoramaController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Device deviceByDid = DeviceCache.getInstance().getDevice(owner.binding.deviceId);

        // A device missing from the cache (null) is not treated as offline, so the dialog still
        // opens.
        if (deviceByDid != null && deviceByDid.getOnlineType() != OnlineType.ONLINE) {
            ToastUtil.show(BaseApplication.context, R.string.dev_offline_tip);
            return;
        }

        PanoramaController holder = owner;
        PanoramaDialogListener listener = new PanoramaDialogListener(this);
        holder.tipHelper = CommonDialog2.create(holder.binding.getContext()).setListener(listener);
        // The tag must already hold an Integer, or unboxing fails; tag 0 picks
        // R.string.cover_pano_img and any other value R.string.first_draw_pano_img.
        int tag = (int) owner.binding.binding.padContainerLayout.drawPanoramaButton.getTag();
        com.garviza.foundation.logger.Log.w(owner.TAG, "新建全景图 onClick tag=" + tag);
        holder.tipHelper.setTitleText(tag == 0 ? R.string.cover_pano_img : R.string.first_draw_pano_img);
        owner.tipHelper.show();

    }
}
