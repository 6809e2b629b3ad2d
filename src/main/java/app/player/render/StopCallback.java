/*
 * Receives the result of the asynchronous stop started by SurfacePlayer.stop and only logs
 * completion or failure with the player id.
 */
package app.player.render;

import com.garviza.foundation.logger.Log;

import rx.Subscription;
import rx.CompletableSubscriber;

class StopCallback implements CompletableSubscriber {
    final SurfacePlayer player;

    StopCallback(SurfacePlayer surfacePlayer) {
        this.player = surfacePlayer;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onCompleted() {
        Log.d("SurfacePlayer", "stop onCompleted: player stopped."
                + "id=" + player.playerId);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("SurfacePlayer", "stop onError: player stopped." + "id=" + player.playerId, throwable);
    }
}
