/*
 * Supplies the VideoPlayer with a Surface the first time a texture becomes available and keeps
 * that Surface afterwards. It only writes player.surface and does not start playback. Size changes
 * and frame updates are ignored.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

class BindViewSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer player;

    BindViewSurfaceListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If a Surface is already set, for example by another listener, it is kept and the new
        // texture is not wrapped.
        if (player.surface == null) {
            Log.d("VideoPlayer", "bindView onSurfaceTextureAvailable, surface is null");
            player.surface = new Surface(surfaceTexture);
            return;
        }
        Log.d("VideoPlayer", "bindView onSurfaceTextureAvailable, surface already inited");
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture when it is
        // destroyed, so releasing it is left to other code.
        return false;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
