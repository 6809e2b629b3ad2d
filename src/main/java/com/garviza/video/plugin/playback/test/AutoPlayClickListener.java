/*
 * Click handler that hides the terms layout, sets the application's guest flag and starts all of
 * the activity's players.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

class AutoPlayClickListener implements View.OnClickListener {
    final IJKMutichanelActivity activity;

    AutoPlayClickListener(IJKMutichanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.termsLayout.getRoot().setVisibility(View.GONE);
        // NetworkStateObserver's mobile-data branch checks this flag, so once it is set, the terms
        // layout is skipped there and playback starts.
        VelravikApplication.getInstance().setGuest(true);
        activity.startAllPlayers();
    }
}
