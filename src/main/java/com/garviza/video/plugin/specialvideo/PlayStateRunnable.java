/*
 * Applies one captured playback state to IpcVideoFragment2's UI. The state goes first to the
 * nested playback fragment if there is one. Playing and Resume enable the controller, set up
 * preset points once and show a pending guide. Three error states show player tips. Every other
 * state disables the buttons.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garviza.config.PluginConfig;
import com.garviza.video.plugin.R;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;

class PlayStateRunnable implements Runnable {
  final IpcVideoFragment2 playbackFragment;
  final PlaybackStatus.PlayState state;

  PlayStateRunnable(IpcVideoFragment2 playbackFragment, PlaybackStatus.PlayState state) {
    this.playbackFragment = playbackFragment;
    this.state = state;
  }

  @Override
  public void run() {
    if (playbackFragment.playbackFragment != null) {
      playbackFragment.playbackFragment.setPlayerListener(state);
    }
    if ((state == PlaybackStatus.PlayState.Playing) || (state == PlaybackStatus.PlayState.Resume)) {
      if (playbackFragment.playbackFragment != null) {
        // Syncs the controller to the playback fragment's current tab; when there is no playback
        // fragment this is skipped, but the buttons below are still enabled.
        playbackFragment.binding.functionControllerView.onIpcItemChanged(playbackFragment.playbackFragment.getCurrentTabIndex());
      }
      playbackFragment.binding.functionControllerView.setBtnEnable(true);
      playbackFragment.binding.functionControllerView.refreshDownloadEnabled();
      // The preset-point helper is set up and loads the points only once, on the first Playing or Resume.
      if (!playbackFragment.cloudPresenter.isInitialized()) {
        playbackFragment.cloudPresenter.initPsp();
        playbackFragment.cloudPresenter.loadPspPoints();
      }
      // The pending flag is cleared before showGuide, so a later Playing or Resume does not show
      // the guide again.
      if (playbackFragment.guidePresenter.isPending()) {
        playbackFragment.guidePresenter.setPending(false);
        playbackFragment.guidePresenter.showGuide();
      }
    } else if (state == PlaybackStatus.PlayState.Play_with_noSign) {
      playbackFragment.playerFragment.showTip(playbackFragment.getString(R.string.no_record_already), null);
      playbackFragment.playerFragment.hideProgress();
    } else if (state == PlaybackStatus.PlayState.Play_Tranfor_ing) {
      playbackFragment.playerFragment.showTip(playbackFragment.getString(R.string.record_prepare), null);
      playbackFragment.playerFragment.hideProgress();
    } else if (state == PlaybackStatus.PlayState.Play_dev_no_memory) {
      // Unlike the two tips above, this one carries a retry label and does not hide the progress
      // indicator.
      playbackFragment.playerFragment
          .showTip(playbackFragment.getString(R.string.dev_no_ram), playbackFragment.getString(R.string.garviza_ijk_retry));
    } else {
      playbackFragment.binding.functionControllerView.setBtnEnable(false);
    }
    // Checked apart from the chain above, so a disconnect both disables the buttons and sends a
    // local broadcast whose action ends with the product series.
    if (state == PlaybackStatus.PlayState.Play_Disconnect) {
      Intent intent = new Intent();
      intent.setAction("PlayDisConnect_Mutichanel" + PluginConfig.productSeries);
      LocalBroadcastManager.getInstance(playbackFragment.getContext()).sendBroadcast(intent);
    }
  }
}
