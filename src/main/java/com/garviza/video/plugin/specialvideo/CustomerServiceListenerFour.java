/*
 * Confirms opening customer service with the fixed service id -3: on OK, while the fragment still
 * has an activity, the id is set on the presenter and customer service opens; when detached, only
 * a log line is saved.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.tip.CommonDialog2;

class CustomerServiceListenerFour implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment2 fragment;

    final Object selectedValue;

    CustomerServiceListenerFour(SpecialVideoFragment2 fragment, Object selectedValue) {
        this.fragment = fragment;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            // getActivity() is null once the fragment is detached, and then openCustomerService is
            // skipped.
            if (fragment.getActivity() != null) {
                fragment.playerPresenter.setServiceId(Long.valueOf(-3L));
                fragment.openCustomerService();
            } else {
                Log.save(fragment.TAG, "doClickCustomerService, getActivity is null");
            }
        }
        dialog.dismiss();
    }

}
