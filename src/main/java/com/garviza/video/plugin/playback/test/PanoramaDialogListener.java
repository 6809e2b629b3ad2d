/*
 * Acts on the panorama confirm dialog: any button closes it, and only OK starts a draw. On OK it
 * shows loading, points the drawer at the device and starts drawing, shows the moving message,
 * hides the draw button and cover, writes a preference flag, and resets the panorama image to the
 * default drawable.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;
import app.panorama.PanoramaDrawer;

class PanoramaDialogListener implements CommonDialog2.CommonDialogListener {
    final PanoramaButtonClickListener owner;

    PanoramaDialogListener(PanoramaButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View v, CommonDialog2.CommonDialogButton buttonEnum) {
        // Dismissing before the button check means every other button simply closes the dialog.
        dialog.dismiss();
        if (buttonEnum == CommonDialog2.CommonDialogButton.OK) {
            PanoramaController holder = owner.owner;
            PanoramaDrawer presenter = holder.binding.cloudPlayer;

            // With no drawer, only an error is logged; the return comes before startPanoLoading,
            // so the views stay unchanged.
            if (presenter == null) {
                com.garviza.foundation.logger.Log.e(holder.TAG, "tvOverallFirstDraw, onDialogClick, panorama presenter is null");
                return;
            }

            holder.startPanoLoading();
            // The device id is set before drawPanorama, and the device passed in comes from
            // DeviceCache, which can return null for an uncached id.
            presenter.setDeviceId(holder.binding.deviceId);
            // the camera turns round and sends the pictures that the drawer joins
            presenter.drawPanorama(DeviceCache.getInstance().getDevice(holder.binding.deviceId));
            holder.binding.binding.padContainerLayout.messageView.setVisibility(View.VISIBLE);
            holder.binding.binding.padContainerLayout.messageView.setText(R.string.pano_moving);
            // PANORAMA_FIRST is written as 1 on every confirmed draw, not only the first one.
            PreferenceStore.getInstance(holder.binding.getContext()).putInt2("PANORAMA_FIRST", 1);
            holder.binding.binding.padContainerLayout.drawPanoramaButton.setVisibility(View.GONE);
            holder.binding.binding.padContainerLayout.panoramaCoverView.setVisibility(View.GONE);
            // Memory and disk caching are both off, so the default image loads fresh each time; it
            // is also the placeholder and error image, so the view shows it whatever the load
            // outcome.
            com.bumptech.glide.Glide.with(VelravikApplication.getInstance().getApplicationContext())
                    .load(Integer.valueOf(R.drawable.panorama_default))
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.panorama_default).placeholder(R.drawable.panorama_default).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                    .into(holder.binding.binding.padContainerLayout.panoramaImageView);
        }
    }
}
