/*
 * Dialog button handler that, on OK, opens customer service from SpecialVideoFragment2; whichever
 * button is pressed, the dialog is dismissed afterwards.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class ServiceTipDialogListener implements CommonDialog2.CommonDialogListener {
  final SpecialVideoFragment2 fragment;

  ServiceTipDialogListener(SpecialVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View contentView,
                             CommonDialog2.CommonDialogButton button) {
    if (button == CommonDialog2.CommonDialogButton.OK) {
      // Without an attached activity there is nothing to launch from, so the request is logged
      // instead.
      if (fragment.getActivity() != null) {
        fragment.openCustomerService();
      } else {
        Log.save(fragment.TAG, "doClickCustomerService, getActivity is null");
      }
    }
    dialog.dismiss();
  }
}
