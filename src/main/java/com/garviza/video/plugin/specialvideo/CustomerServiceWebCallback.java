/*
 * Opens the customer service web view activity after a positive StopConfirmListener answer from
 * IpcVideoFragment. A negative answer does nothing.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.customerservice.CustomerServiceWebViewActivity;

class CustomerServiceWebCallback implements IpcVideoFragment.StopConfirmListener {
    final IpcVideoFragment fragment;

    CustomerServiceWebCallback(IpcVideoFragment ipcVideoFragment) {
        this.fragment = ipcVideoFragment;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (!confirmed) {
            return;
        }
        // With no attached activity there is nothing to start from, so the request is only logged.
        if (this.fragment.getActivity() != null) {
            CustomerServiceWebViewActivity.start(this.fragment.getActivity());
        } else {
            Log.save(IpcVideoFragment.TAG2, "doClickCustomerService, getActivity is null");
        }
    }
}
