/*
 * Confirm handler that, on OK, starts a panorama draw for the fragment's device, shows the
 * moving/loading text, hides the cover and over-draw images, and fills the overall view with a
 * blurred, downscaled copy of the image at the output path for panoDeviceId; every button
 * dismisses the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.graphics.Bitmap;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.ui.imagepicker.BitmapUtil;
import com.zendanor.video.tip.CommonDialog2;

class PanoramaCaptureConfirmListener implements CommonDialog2.CommonDialogListener {
  final SpecialVideoFragment fragment;

  PanoramaCaptureConfirmListener(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View contentView, CommonDialog2.CommonDialogButton button) {
    if (button == CommonDialog2.CommonDialogButton.OK) {
      fragment.panoramaHelper.drawPanorama(fragment.device);
      fragment.showPanoLoading();
      fragment.tvPanoLoading.setText(R.string.pano_moving);
      fragment.coverOverall.setVisibility(View.INVISIBLE);
      fragment.imgOverDraw.setVisibility(View.INVISIBLE);
      Bitmap bitmap = BitmapUtil.getSmallBitmap(fragment.panoramaHelper.getOutputImagePath(SpecialVideoFragment.panoDeviceId));
      // When decoding yields null, the overall view keeps whatever image it already had.
      if (bitmap != null) {
        fragment.overall.setImageBitmap(fragment.panoramaHelper.blurBitmap(bitmap));
      }
    }
    dialog.dismiss();
  }
}
