/*
 * Wraps a newly available texture in a Surface for the player only while player.isPrepared is
 * false. Every availability callback marks the player as preparing. It never loads video itself,
 * and returning false from onSurfaceTextureDestroyed stops TextureView from releasing the texture.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

class ConditionalSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer player;

    ConditionalSurfaceListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w("VideoPlayer", "onSurfaceTextureAvailable");
        // Once isPrepared is true, for example after StartupSurfaceListener ran, the current
        // Surface stays in place even though a new texture arrived.
        if (!player.isPrepared) {
            player.surface = new Surface(surfaceTexture);
        }
        // Set on every callback, whether or not a new Surface was created.
        player.isPreparing = true;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w("VideoPlayer", "onSurfaceTextureSizeChanged");
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
