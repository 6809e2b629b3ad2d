/*
 * Handles a panorama tip dialog: the dialog is dismissed first, then on OK a panorama draw starts,
 * loading text appears, and a blurred copy of the stored output image for deviceId fills the
 * overall view.
 */
package com.garviza.video.plugin.specialvideo;

import android.graphics.Bitmap;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.ui.imagepicker.BitmapUtil;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class PanoramaTipConfirmListener implements CommonDialog2.CommonDialogListener {
  final SpecialVideoFragment fragment;

  PanoramaTipConfirmListener(SpecialVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View contentView, CommonDialog2.CommonDialogButton button) {
    dialog.dismiss();
    if (button == CommonDialog2.CommonDialogButton.OK) {
      fragment.panoramaHelper.drawPanorama(fragment.device);
      fragment.showPanoLoading();
      fragment.tvPanoLoading.setText(R.string.pano_moving);
      Bitmap bitmap = BitmapUtil.getSmallBitmap(fragment.panoramaHelper.getOutputImagePath(SpecialVideoFragment.deviceId));
      if (bitmap != null) {
        fragment.overall.setImageBitmap(fragment.panoramaHelper.blurBitmap(bitmap));
      }
      // The PANORAMA_FIRST flag and hiding overFirstDraw are set only on OK; any other button
      // leaves both unchanged.
      PreferenceStore.getInstance(fragment.getActivity()).putInt2("PANORAMA_FIRST", 1);
      fragment.overFirstDraw.setVisibility(View.GONE);
    }
  }
}
