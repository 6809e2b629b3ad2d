/*
 * Ties a TextureView's surface lifecycle to the fragment's video player. When the texture becomes
 * available, it wraps it in a Surface, creates the IjkVideoPresenter lazily if the fragment has
 * none, and hands it that surface. When the texture is destroyed, it detaches the surface from the
 * player and releases it.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.player.presenter.IjkVideoPresenter;

// TextureView 背后 创建一个surface 并在其上播放视频
class VideoPlayerSurfaceListener implements TextureView.SurfaceTextureListener
{
    final VideoPlayerFragment fragment;
    /**
     * Wraps the current texture and is kept so onSurfaceTextureDestroyed can release it; null
     * while no texture is live.
     */
    private Surface surface;

    VideoPlayerSurfaceListener(VideoPlayerFragment videoPlayerFragment)
    {
        this.fragment =videoPlayerFragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
        Log.w(VideoPlayerFragment.TAG, "IJKVideoP onSurfaceTextureAvailable");
        surface = new Surface(surfaceTexture);

        if (fragment.playerController == null)
        {
            // The presenter is created only when the fragment has none, so a texture that comes
            // back later reuses the existing player.
            fragment.playerController = new IjkVideoPresenter(fragment.getContext(), VideoPlayerFragment.sSavedPath, fragment.surfaceview);
        }
        fragment.playerController.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {}

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        if (fragment.playerController != null)
        {
            // Detaching first means the player no longer holds the surface that is released below.
            fragment.playerController.setSurface(null);
        }
        if (surface != null)
        {
            surface.release();
            surface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // callback, so nothing more is drawn into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {}

}
