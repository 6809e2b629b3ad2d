/*
 * Turns a click on a device in the adapter into a terms-of-service status check through the
 * fragment's presenter. The result goes to a callback that carries the clicked position and item.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;

class SpecialVideoFourDeviceClickListener implements DevceListAdapter.OnDeviceClickListener {
    final SpecialVideoFourFragment fragment;

    SpecialVideoFourDeviceClickListener(SpecialVideoFourFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDeviceClick(View view, int position, com.garviza.video.plugin.c314.four.model.FourDeviceInfo item) {
        // The device id and its isMy ownership flag go to the check. The callback reaches the
        // fragment back through this listener's fragment field.
        fragment.presenter.checkTermsStatus(item.device.getDeviceId(), item.device.isMy(),
                new SpecialVideoFourTosCallback(this, position, item));

    }
}
