/*
 * Runs each time a texture becomes available. It releases the player's previous Surface, wraps the
 * new texture and immediately calls loadVideo, so playback reloads on every new texture. Returning
 * true from onSurfaceTextureDestroyed lets TextureView release the texture itself.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

class RefreshSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayer player;

    RefreshSurfaceListener(VideoPlayer videoPlayer) {
        player = videoPlayer;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w("VideoPlayer", "onSurfaceTextureAvailable");
        // The old Surface is released before it is replaced, because once the reference is
        // overwritten it can no longer be released here.
        if (player.surface != null) {
            player.surface.release();
        }
        player.surface = new Surface(surfaceTexture);
        // loadVideo runs after the assignment, so it sees the new Surface.
        player.loadVideo();
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w("VideoPlayer", "onSurfaceTextureSizeChanged");
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
