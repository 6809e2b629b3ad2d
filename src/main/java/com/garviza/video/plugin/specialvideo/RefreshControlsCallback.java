/*
 * On completion, shows the function controller again and reloads the preset points, but only while
 * the preset-point control layout is visible.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class RefreshControlsCallback implements CompletionListener {
  final IpcVideoFragment2 playbackFragment;

  RefreshControlsCallback(IpcVideoFragment2 playbackFragment) {
    this.playbackFragment = playbackFragment;
  }

  @Override
  public void onComplete() {
    playbackFragment.binding.functionControllerView.setVisible(true);
    if (playbackFragment.binding.pspControlLayout.getRoot().getVisibility() == View.VISIBLE) {
      playbackFragment.cloudPresenter.loadPspPoints();
    }
  }
}
