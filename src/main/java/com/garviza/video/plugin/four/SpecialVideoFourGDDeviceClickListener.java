/*
 * Follows the same flow as the device click without GD, but through the GD fragment's
 * playerPresenter. A click starts a terms status check whose callback keeps the position and item.
 */
package com.garviza.video.plugin.four;

import android.view.View;

import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;

class SpecialVideoFourGDDeviceClickListener implements DevceListAdapter.OnDeviceClickListener {
    final SpecialVideoFourGDFragment fragment;

    SpecialVideoFourGDDeviceClickListener(SpecialVideoFourGDFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDeviceClick(View view, int position, com.garviza.video.plugin.c314.four.model.FourDeviceInfo item) {
        // The callback gets back to the fragment through this listener.
        fragment.playerPresenter.checkTermsStatus(item.device.getDeviceId(), item.device.isMy(),
                new SpecialVideoFourGDTosCallback(this, position, item));

    }
}
