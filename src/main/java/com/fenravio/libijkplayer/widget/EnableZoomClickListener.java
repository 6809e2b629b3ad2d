package com.fenravio.libijkplayer.widget;

import android.view.View;

/**
 * The error view's button: asks the owner to play again.
 */
class EnableZoomClickListener implements View.OnClickListener {
    final PlayerView view;

    EnableZoomClickListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.playerViewListener != null) {
            view.playerViewListener.onRetry();
        }
    }
}
