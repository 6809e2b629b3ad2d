package com.fenravio.libijkplayer.presenter;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;

/**
 * Gives the presenter a Surface as soon as the TextureView's texture exists, and starts the live
 * video that was asked for before it did.
 */
class SurfaceListener implements TextureView.SurfaceTextureListener {
    final IjkVideoPresenter presenter;

    SurfaceListener(IjkVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w(presenter.TAG, "onSurfaceTextureAvailable");
        presenter.surface = new Surface(surfaceTexture);
        // A live start asked for before the surface existed runs now.
        if (presenter.pendingStart) {
            presenter.pendingStart = false;
            presenter.startLiveAuto();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
