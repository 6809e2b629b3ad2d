/*
 * Forwards a click on the landscape voice control to PlayerControllerView.onClickLandVoice(). The
 * debouncing base class filters a repeat click delivered before it re-enables.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandVoiceClickListener extends DebouncingOnClickListener {
    final PlayerControllerView_ViewBinding binding;
    final PlayerControllerView controllerView;

    LandVoiceClickListener(PlayerControllerView_ViewBinding binding, PlayerControllerView controllerView) {
        this.binding = binding;
        this.controllerView = controllerView;
    }

    @Override
    public void doClick(View v) {
        controllerView.onClickLandVoice();
    }
}
