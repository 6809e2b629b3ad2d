/*
 * Dialog button handler that, on OK, opens customer service from SpecialVideoFragment2; other
 * buttons do nothing but close the dialog, which is dismissed on every path.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class CustomerServiceDialogListener implements CommonDialog2.CommonDialogListener {
  final SpecialVideoFragment2 fragment;

  CustomerServiceDialogListener(SpecialVideoFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onButtonClick(CommonDialog2 dialog, View contentView, CommonDialog2.CommonDialogButton button) {
    if (button == CommonDialog2.CommonDialogButton.OK) {
      // A detached fragment has no activity to launch from, so the request is logged instead of
      // carried out.
      if (fragment.getActivity() != null) {
        fragment.openCustomerService();
      } else {
        Log.save(fragment.TAG, "doClickCustomerService, getActivity is null");
      }
    }
    dialog.dismiss();
  }
}
