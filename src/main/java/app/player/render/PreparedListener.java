/*
 * Starts playback once the ijk player is prepared, using the owner's current mediaPlayer field
 * rather than the callback argument; a failure is reported for retry with −1001.
 */
package app.player.render;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final IjkVideoRender owner;

    PreparedListener(IjkVideoRender videoRender) {
        this.owner = videoRender;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        try {
            this.owner.mediaPlayer.start();
        } catch (Exception e) {
            this.owner.playManager.onPlayErrorAndRetry(owner.playerId, -1001);
        }
    }
}
