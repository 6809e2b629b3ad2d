/*
 * Tracks the TextureView's surface for the presenter: when the SurfaceTexture becomes available it
 * wraps it in a new Surface for initPlayer, and when it is destroyed it releases and clears that
 * Surface. A later playLive then finds no surface and defers. Size changes and frame updates are
 * ignored.
 */
package com.fenravio.libijkplayer.player.presenter;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

class SurfaceListener implements TextureView.SurfaceTextureListener {
    final IjkVideoPresenter presenter;

    SurfaceListener(IjkVideoPresenter ijkVideoPresenter) {
        this.presenter = ijkVideoPresenter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w(this.presenter.tag, "onSurfaceTextureAvailable");
        // Only stores the surface; no playback starts from here.
        this.presenter.surface = new Surface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true means the view releases the SurfaceTexture itself on destruction.
        if (this.presenter.surface != null) {
            this.presenter.surface.release();
            this.presenter.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
