package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The phone's hardware renderer for a TextureView, which Robolectric, the host of Android code
 * here, lacks: right after the view is attached it gets its SurfaceTexture and tells its listener
 * (onSurfaceTextureAvailable, as a phone does at the first frame); it shows the last picture posted
 * to a Surface made from that texture ({@link HostSurface}) or drawn by lockCanvas, and copies it in getBitmap.
 */
@Implements(TextureView.class)
public class HostTextureView extends ShadowView {
    @RealObject
    private TextureView view;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            if (!view.isAttachedToWindow() || view.getSurfaceTexture() != null) {
                return;
            }
            SurfaceTexture texture = new SurfaceTexture(false);
            HostSurface.sizeFor(texture, view.getWidth(), view.getHeight());
            view.setSurfaceTexture(texture);
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
        });
    }

    @Implementation
    protected void draw(Canvas canvas) {
        Bitmap frame = HostSurface.frameOf(view.getSurfaceTexture());
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, view.getWidth(), view.getHeight()), null);
        }
    }

    /**
     * On a phone the texture is a layer that the hardware renderer composites, and one with no
     * picture yet shows what lies behind it. The software drawing here would take the layer type
     * that TextureView gives (hardware) as a cue to draw it through an opaque drawing cache, which
     * blanks the parent's background out where no picture was posted; it is drawn directly instead.
     */
    @Implementation
    protected int getLayerType() {
        return View.LAYER_TYPE_NONE;
    }

    /** Software drawing into the view itself lands in its texture's picture too, as on a phone. */
    @Implementation
    protected Canvas lockCanvas(Rect dirty) {
        return view.getSurfaceTexture() == null ? null : HostSurface.canvasFor(view.getSurfaceTexture());
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        view.postInvalidate();
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        Bitmap frame = HostSurface.frameOf(view.getSurfaceTexture());
        if (frame != null && bitmap != null) {
            new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        return bitmap;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
