/*
 * Stores a new Surface on VideoPlayerIJK for each texture that becomes available, replacing any
 * earlier one. It does not start playback, and size changes and frame updates are ignored.
 * Returning false from onSurfaceTextureDestroyed stops TextureView from releasing the texture.
 */
package com.fenravio.libijkplayer.widget;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class IjkSurfaceListener implements TextureView.SurfaceTextureListener {
    final VideoPlayerIJK owner;

    IjkSurfaceListener(VideoPlayerIJK videoPlayerIJK) {
        owner = videoPlayerIJK;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Unlike BindViewSurfaceListener, this overwrites a Surface that is already set.
        owner.surface = new Surface(surfaceTexture);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
