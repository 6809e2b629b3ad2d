/*
 * Confirms opening customer service: on OK, while the fragment is still attached to an activity,
 * it sets the presenter's service id from the value captured at construction and opens customer
 * service; when detached it only saves a log line.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class CustomerServiceListenerTwo implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;

    final Object selectedValue;

    CustomerServiceListenerTwo(SpecialVideoFragment2 fragment, Object selectedValue) {
        this.fragment = fragment;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            if (fragment.getActivity() != null) {
                // selectedValue must be a Long or null; any other type throws ClassCastException
                // here, before the dialog is dismissed.
                fragment.playerPresenter.setServiceId((Long) selectedValue);
                fragment.openCustomerService();
            } else {
                Log.save(fragment.TAG, "doClickCustomerService, getActivity is null");
            }
        }
        dialog.dismiss();
    }
}
