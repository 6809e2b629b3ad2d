/*
 * A GLSurfaceView that passes each surface event (creation, new size and destruction) on to one
 * optional SurfaceCallback, after its own handling.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * The fish-eye view's surface; tells its callback when the surface comes, changes and goes.
 */
public class VelravikGlSurfaceView extends GLSurfaceView {

    private SurfaceCallback surfaceCallback;

    public VelravikGlSurfaceView(Context context) {
        super(context);
    }

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null clears the callback; each event checks for null before calling it.
     */
    public void setSurfaceCallBack(SurfaceCallback callback) {
        this.surfaceCallback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // super runs first in each event, so GLSurfaceView keeps its own surface handling and the
        // callback only adds to it.
        super.surfaceCreated(holder);
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        if (surfaceCallback != null) {
            // Only the width and height reach the callback; the pixel format is dropped.
            surfaceCallback.onSurfaceSizeChanged(w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        if (surfaceCallback != null) {
            surfaceCallback.onSurfaceDestroyed();
        }
    }
}
