/*
 * Keeps one ARGB bitmap per SurfaceTexture and hands out canvases over it, so drawing into a
 * texture-backed Surface builds up in that bitmap. The bitmap is created once, at the size
 * recorded for the texture at that moment, so sizeFor has to come before the first canvasFor.
 * frameOf stays null until a canvas has been requested. The static helpers lock the class, so both
 * shadow variants share the maps consistently, and the picker chooses between them by
 * Robolectric's graphics mode.
 */
package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The buffers behind a Surface made from a SurfaceTexture, as a phone has them: what a player
 * draws through lockCanvas/unlockCanvasAndPost is kept as the texture's picture, which
 * {@link HostTextureView} shows. Other surfaces are left to Robolectric's own shadows.
 */
@Implements(value = Surface.class, shadowPicker = HostSurface.Picker.class)
public class HostSurface extends ShadowSurface {
    /**
     * Weak keys let a texture's size and frame be dropped once nothing else holds the texture.
     */
    private static final Map<SurfaceTexture, int[]> SIZES = new WeakHashMap<>();
    private static final Map<SurfaceTexture, Bitmap> FRAMES = new WeakHashMap<>();

    static synchronized void sizeFor(SurfaceTexture texture, int width, int height) {
        // Clamped to at least 1 because createBitmap rejects zero sizes, so sizeFor(t, 0, 0)
        // records 1x1.
        SIZES.put(texture, new int[]{Math.max(width, 1), Math.max(height, 1)});
    }

    static synchronized Bitmap frameOf(SurfaceTexture texture) {
        return texture == null ? null : FRAMES.get(texture);
    }

    static synchronized Canvas canvasFor(SurfaceTexture texture) {
        Bitmap frame = FRAMES.get(texture);
        if (frame == null) {
            // With no recorded size, a 640x360 frame is used.
            int[] size = SIZES.containsKey(texture) ? SIZES.get(texture) : new int[]{640, 360};
            frame = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            FRAMES.put(texture, frame);
        }
        // Each call wraps the same bitmap in a new Canvas, so later draws paint over earlier ones
        // rather than starting blank.
        return new Canvas(frame);
    }

    @Implementation
    @Override
    protected Canvas lockCanvas(Rect dirty) {
        // The superclass lock runs for every surface, but its canvas is returned only when no
        // texture backs it.
        Canvas canvas = super.lockCanvas(dirty);
        return getSurfaceTexture() == null ? canvas : canvasFor(getSurfaceTexture());
    }

    /** The same under the native graphics mode. */
    @Implements(value = Surface.class, shadowPicker = Picker.class, isInAndroidSdk = false)
    public static class Native extends ShadowNativeSurface {
        @RealObject
        private Surface surface;
        private SurfaceTexture texture;

        @Implementation
        protected void __constructor__(SurfaceTexture surfaceTexture) {
            texture = surfaceTexture;
            Shadow.invokeConstructor(Surface.class, surface, ClassParameter.from(SurfaceTexture.class, surfaceTexture));
        }

        @Implementation
        protected boolean isValid() {
            // A texture-backed surface reports valid without asking the real Surface.
            return texture != null || reflector(SurfaceReflector.class, surface).isValid();
        }

        @Implementation
        protected Canvas lockCanvas(Rect dirty) {
            return texture == null ? reflector(SurfaceReflector.class, surface).lockCanvas(dirty) : canvasFor(texture);
        }

        @Implementation
        @Override
        protected void unlockCanvasAndPost(Canvas canvas) {
            // Texture-backed surfaces skip posting, because their drawing already sits in the
            // shared bitmap.
            if (texture == null) {
                super.unlockCanvasAndPost(canvas);
            }
        }
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(HostSurface.class, Native.class);
        }
    }

    @ForType(Surface.class)
    interface SurfaceReflector {
        @Direct
        Canvas lockCanvas(Rect dirty);

        @Direct
        boolean isValid();
    }
}
