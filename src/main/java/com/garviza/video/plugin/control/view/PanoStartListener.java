/*
 * Dialog listener for starting the first panorama. It dismisses first, then on OK marks the device
 * selected, shows the moving/loading state and puts a processed snapshot into the panorama image.
 * It also always stores the first-panorama flag and hides the draw prompt and the no-panorama tip.
 * Other buttons only dismiss.
 */
package com.garviza.video.plugin.control.view;

import android.graphics.Bitmap;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.ui.imagepicker.BitmapUtil;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.tip.CommonDialog2;

class PanoStartListener implements CommonDialog2.CommonDialogListener {
    final PaneContainerView pane;

    PanoStartListener(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        dialog.dismiss();
        if (button == CommonDialog2.CommonDialogButton.OK) {
            if (pane.eventCallback != null) {
                pane.eventCallback.onDeviceSelected(pane.device);


            }

            pane.showPanoLoading();
            pane.tvPanoLoading.setText(R.string.pano_moving);
            String holderPath = pane.eventCallback != null ? pane.eventCallback.getLocalPath("") : null;
            // The bitmap is loaded only when a callback exists, and so processSnapshot is reached
            // only with a non-null callback.
            final Bitmap  bitmap = pane.eventCallback != null ? BitmapUtil.getSmallBitmap(holderPath) : null;
            if (bitmap != null) {
                pane.overall.setImageBitmap(pane.eventCallback.processSnapshot(bitmap));
            }

            // Unlike PanoConfirmListener, this writes the flag whether or not a panorama was
            // already drawn.
            PreferenceStore.getInstance(pane.getContext()).putInt2("PANORAMA_FIRST", 1);

            pane.tvOverDraw.setVisibility(View.GONE);
            pane.mTvNoPanoTip.setVisibility(View.GONE);
        }
    }
}
