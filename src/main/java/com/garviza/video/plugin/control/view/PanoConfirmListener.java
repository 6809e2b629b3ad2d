/*
 * Dialog listener for confirming a panorama capture. On OK it tells the event callback which
 * device is selected, shows the panorama loading text, hides the cover and the overdraw image, and
 * shows a processed snapshot taken from the callback's local path. On a first capture it stores
 * the first-panorama flag. The dialog is dismissed on every button.
 */
package com.garviza.video.plugin.control.view;

import android.graphics.Bitmap;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.ui.imagepicker.BitmapUtil;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class PanoConfirmListener implements CommonDialog2.CommonDialogListener {
    final PaneContainerView pane;

    PanoConfirmListener(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            if (pane.eventCallback != null) {
                pane.eventCallback.onDeviceSelected(pane.device);
            }

            pane.showPanoLoading();
            pane.tvPanoLoading.setText(R.string.pano_moving);
            pane.coverOverall.setVisibility(View.INVISIBLE);
            pane.imgOverDraw.setVisibility(View.INVISIBLE);
            // Without a callback there is no path and no bitmap, so the image stays as it was.
            String holderPath = pane.eventCallback != null ? pane.eventCallback.getLocalPath("") : null;
            final Bitmap  bitmap = pane.eventCallback != null ? BitmapUtil.getSmallBitmap(holderPath) : null;
            if (bitmap != null) {
                // bitmap is non-null only when eventCallback was non-null, so dereferencing the
                // callback here is covered by the check above.
                pane.overall.setImageBitmap(pane.eventCallback.processSnapshot(bitmap));
            }
            // The preference is written only when no panorama has been drawn yet.
            if (!pane.panoDrawn) {
                PreferenceStore.getInstance(pane.getContext()).putInt2("PANORAMA_FIRST", 1);
            }
        }
        dialog.dismiss();

    }
}
