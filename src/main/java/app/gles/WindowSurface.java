/*
 * Ties one EGL window surface to an Android Surface through an EglCore: the constructor creates
 * the EGL surface at once, and makeCurrent and swapBuffers act on it. release() destroys the EGL
 * surface, and the Android Surface only when releaseSurface was true; the EglCore is left for its
 * owner to release.
 */
package app.gles;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface on an Android Surface.
 */
public class WindowSurface {
    private final EglCore eglCore;
    private EGLSurface eglSurface;
    private Surface surface;
    private final boolean releaseSurface;

    /**
     * @param releaseSurface whether release() also releases the Android Surface
     */
    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
        eglSurface = eglCore.createWindowSurface(surface);
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    /**
     * Returns EGL's result; false means the frame was not posted.
     */
    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        eglCore.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        // Releases the Surface only when this object was given ownership of it, so a caller's
        // Surface stays usable.
        if (surface != null && releaseSurface) {
            surface.release();
        }
        surface = null;
    }
}
