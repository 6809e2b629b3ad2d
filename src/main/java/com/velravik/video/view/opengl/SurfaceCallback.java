package com.velravik.video.view.opengl;

/**
 * Life of the surface of a VelravikGlSurfaceView.
 */
public interface SurfaceCallback {
    void onSurfaceCreated();

    void onSurfaceSizeChanged(int width, int height);

    void onSurfaceDestroyed();
}
