package app.player.render;

import com.garviza.foundation.logger.Log;

import h.Ua;
import h.ka;

/**
 * Observer for SurfacePlayer.stop(). It only logs the result.
 */
class StopCallback implements ka {
    final SurfacePlayer player;

    StopCallback(SurfacePlayer surfacePlayer) {
        this.player = surfacePlayer;
    }

    @Override
    public void onSubscribe(Ua subscription) {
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
