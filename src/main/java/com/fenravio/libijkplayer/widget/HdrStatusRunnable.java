/*
 * Applies an HDR status to the player's HDR button when run. Status 1 and status 2 each set their
 * own icon and call updateHdrVisibility(false). Any other value only calls
 * updateHdrVisibility(true) and leaves the icon unchanged. A null button ends the run after an
 * error log.
 */
package com.fenravio.libijkplayer.widget;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.R;

class HdrStatusRunnable implements Runnable {
    final int hdrStatus;
    final VideoPlayer player;

    HdrStatusRunnable(VideoPlayer videoPlayer, int hdrStatus) {
        player = videoPlayer;
        this.hdrStatus = hdrStatus;
    }

    @Override // java.lang.Runnable
    public void run() {
        Log.d("VideoPlayer", "setHdrStatus=" + hdrStatus);
        if (player.hdrButton == null) {
            Log.e("VideoPlayer", "setHdrStatus, unexpected null view");
            return;
        }
        if (hdrStatus == 1) {
            player.hdrButton.setImageResource(R.drawable.icon_hdr);
            player.updateHdrVisibility(false);
        } else if (hdrStatus != 2) {
            player.updateHdrVisibility(true);
        } else {
            player.hdrButton.setImageResource(R.drawable.ic_hdr_auto);
            player.updateHdrVisibility(false);
        }
    }
}
