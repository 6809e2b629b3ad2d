package com.garviza.video.plugin.playback.test;

import android.view.View;

/**
 * Switches the control area from the panorama tab to the remote-control tab. Tab states and
 * indicators are set together so they stay consistent.
 */
class ControlsRevealRunnable implements Runnable {
    final PanoramaClickListener owner;
    ControlsRevealRunnable(PanoramaClickListener panoramaClickListener) {
        this.owner = panoramaClickListener;
    }

    @Override
    public void run() {
        this.owner.holder.binding.viewBinding.controlBinding.remoteControlTab.setVisibility(0);
        this.owner.holder.binding.viewBinding.controlBinding.remoteControlIndicator.setVisibility(0);
        this.owner.holder.binding.viewBinding.controlBinding.remoteControlTab.setChecked(true);
        // 4 is View.INVISIBLE, so the panorama indicator keeps its layout space.
        this.owner.holder.binding.viewBinding.controlBinding.panoramaIndicator.setVisibility(4);
        this.owner.holder.binding.viewBinding.controlBinding.panoramaTab.setChecked(false);
        this.owner.holder.binding.viewBinding.controlBinding.remoteControlLayout.setVisibility(View.VISIBLE);
        this.owner.holder.binding.viewBinding.controlBinding.panoramaBinding.getRoot().setVisibility(View.GONE);
    }
}
