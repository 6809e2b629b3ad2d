/*
 * Runs each time a texture becomes available. It releases the old Surface, wraps the new texture,
 * calls loadVideo and then sets isPrepared and isPreparing to true. ConditionalSurfaceListener
 * reads isPrepared and keeps the current Surface once it is set. Returning true from
 * onSurfaceTextureDestroyed lets TextureView release the texture itself.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

class StartupSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer player;

    StartupSurfaceListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w("VideoPlayer", "onSurfaceTextureAvailable 1111");
        if (player.surface != null) {
            player.surface.release();
        }
        player.surface = new Surface(surfaceTexture);
        player.loadVideo();
        // The flags are set after loadVideo returns, so loadVideo still sees their earlier values.
        player.isPrepared = true;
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
        return true;
    }

    @Override
    // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
