/*
 * Wraps each SurfaceTexture that becomes available in a new Surface kept on the PlayerView; size
 * changes and frame updates need no work here.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Keeps the tile's Surface for the texture that is shown.
 */
class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {
    final PlayerView view;

    PlayerSurfaceListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        view.surface = new Surface(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false keeps the SurfaceTexture alive and leaves its release to its holder;
     * view.surface is not cleared here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
