/*
 * Sits between a frame producer and a display surface. It creates an EGL context, an external
 * texture and an input Surface, then redraws each frame written to that input onto the display
 * surface, inside a viewport that fits or fills the display's shape. All GL work runs on the main
 * looper through MessageHandler, so the constructor only queues context creation, and callers get
 * the input Surface later through SurfaceReadyListener. The size setters recompute the offsets and
 * scaled size that drawFrame uses as its viewport, while changeDisplaySurface stages a replacement
 * display that swapDisplay installs on the main looper. close queues the release of the GL
 * objects.
 */
package app.player.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;

import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

import app.gles.EglCore;
import app.gles.FrameRenderer;
import app.gles.ShaderProgram;
import app.gles.WindowSurface;

/**
 * 1.显示画面宽高比适配
 * 2.surface 替换
 */
public class AspectSurfaceWrapper implements Closeable, SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "AspectSurfaceWrapper";

    /**
     * Scale modes read by updateScalingFactor: FIT keeps the whole picture inside the display,
     * while FILL covers the display and lets the picture run past its edges.
     */
    public static final int SCALE_FIT = 1;
    public static final int SCALE_FILL = 2;
    /**
     * Reused for every frame to receive the SurfaceTexture's texture transform before drawing.
     */
    private final float[] transformMatrix = new float[16];
    @Retention(RetentionPolicy.SOURCE)
    @interface ScaleType {
    }

    private final MessageHandler handler;
    /**
     * Any value other than SCALE_FILL is laid out as SCALE_FIT by updateScalingFactor.
     */
    private int contentType = SCALE_FIT;

    /**
     * Aspects are height divided by width, so a larger value means a taller shape. receiverAspect
     * stays 0 until setReceiverSurfaceSize runs, and layout is skipped while it is 0.
     */
    private float displayAspect;
    private float receiverAspect;
    private Surface displaySurface;
    /**
     * Replacement display and its size, staged by changeDisplaySurface and then consumed and
     * cleared by swapDisplay.
     */
    private Surface pendingDisplaySurface;
    private WindowSurface windowSurface;

    private EglCore eglCore;
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private FrameRenderer frameRenderer;
    private Size displaySize;
    private Size pendingDisplaySize;
    private Size receiverSize;

    /**
     * Viewport passed to glViewport in drawFrame. It starts as the full display and is rewritten
     * by the layout methods; under SCALE_FILL an offset can go negative, so the picture is cropped
     * at the window edges.
     */
    int xOffset = 0;
    int yOffset = 0;
    int scaledWidth;
    int scaledHeight;

    /**
     * Reset on each context creation and set by the first drawFrame, so the first-frame listener
     * is notified once per context.
     */
    private boolean firstFrameRendered = false;
    private FirstFrameListener firstFrameListener;
    private SurfaceReadyListener surfaceReadyListener;

    /**
     * Null until createGlContext has run on the main looper.
     */
    private Surface inputSurface;

    /**
     * Does no GL work itself. It records the display and its aspect, starts the receiver size
     * equal to the display, and queues MSG_CREATE_CONTEXT, so getInputSurface returns null until
     * that message is handled. Example: 1080 by 1920 gives displayAspect 1920 / 1080 ≈ 1.778.
     */
    public AspectSurfaceWrapper(Surface displaySurface,
                                int width, int height,
                                SurfaceReadyListener surfaceReadyListener) {
        Log.d(TAG, "<init>");

        this.surfaceReadyListener = surfaceReadyListener;
        this.displaySurface = displaySurface;

        this.scaledWidth = width;
        this.scaledHeight = height;
        displaySize = new Size(this.scaledWidth, this.scaledHeight);

        receiverSize = new Size(this.scaledWidth, this.scaledHeight);

        displayAspect = height / (float) width;
        // The handler is bound to the main looper, so every GL call in this class runs on that
        // thread whichever thread constructs the wrapper.
        handler = new MessageHandler(this);

        handler.sendEmptyMessage(MessageHandler.MSG_CREATE_CONTEXT);

        Log.d(TAG, "<init>, receiver created, w=" + width + ", h=" + height + ", aspect=" + displayAspect);
    }

    static void drawFrameOf(AspectSurfaceWrapper wrapper) {
        wrapper.drawFrame();
    }

    /**
     * Dispatches the wrapper's GL work on the main looper and holds the wrapper weakly, so
     * messages still queued for a collected wrapper are dropped. Each case logs and swallows its
     * own exception so a failing step does not escape handleMessage; an unknown code throws.
     */
    private static class MessageHandler extends Handler {
        public static final int MSG_FRAME_AVAILABLE = 1;
        public static final int MSG_CREATE_CONTEXT = 2;
        public static final int MSG_RELEASE_CONTEXT = 3;
        public static final int MSG_SWAP_DISPLAY = 4;
        public static final int MSG_NOTIFY_FIRST_FRAME = 5;

        private final WeakReference<AspectSurfaceWrapper> wrapperRef;

        public MessageHandler(AspectSurfaceWrapper wrapper) {
            super(Looper.getMainLooper());
            this.wrapperRef = new WeakReference<>(wrapper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AspectSurfaceWrapper wrapper = wrapperRef.get();
            if (wrapper == null) {
                Log.d(TAG, "handleMessage, got message for dead wrapper");
                return;
            }

            switch (msg.what) {
                case MSG_FRAME_AVAILABLE:
                    try {
                        drawFrameOf(wrapper);
                    } catch (Exception e) {
                        Log.e(TAG, "MSG_FRAME_AVAILABLE, error", e);
                    }
                    break;
                case MSG_RELEASE_CONTEXT:
                    try {
                        wrapper.releaseGlContext();
                    } catch (Exception e) {
                        Log.e(TAG, "MSG_RELEASE_CONTEXT, error", e);
                    }
                    break;
                case MSG_CREATE_CONTEXT:
                    try {
                        wrapper.createGlContext();
                    } catch (Exception e) {
                        Log.e(TAG, "MSG_CREATE_CONTEXT, error", e);
                    }
                    break;
                case MSG_SWAP_DISPLAY:
                    try {
                        wrapper.swapDisplay();
                    } catch (Exception e) {
                        Log.e(TAG, "MSG_SWAP_DISPLAY, error", e);
                    }
                    break;
                case MSG_NOTIFY_FIRST_FRAME:
                    try {
                        wrapper.notifyFirstFrameRendered();
                    } catch (Exception e) {
                        Log.e(TAG, "MSG_NOTIFY_FIRST_FRAME_RENDERED, error", e);
                    }
                    break;
                default:
                    throw new RuntimeException("unknown message " + msg.what);
            }
        }
    }

    public interface SurfaceReadyListener {
        void onSurfaceReady(
                AspectSurfaceWrapper wrapper,
                Surface inputSurface
        );
    }

    public interface FirstFrameListener {
        void onFirstFrameRendered(AspectSurfaceWrapper wrapper);
    }

    /**
     * Draws the latest input frame into the current viewport. Once releaseGlContext has nulled
     * eglCore, every call returns early. The first call per context posts MSG_NOTIFY_FIRST_FRAME,
     * so the listener runs in a later message rather than mid-draw. While no window surface
     * exists, as after a swap to a null display, the texture is neither updated nor drawn.
     */
    private void drawFrame() {
        if (this.eglCore == null) {
            Log.d(TAG, "drawFrame, skipping drawFrame after shutdown");
            return;
        }

        if (!this.firstFrameRendered) {
            Log.i(TAG, "drawFrame, firstFrameRendered");
            this.firstFrameRendered = true;
            handler.sendEmptyMessage(MessageHandler.MSG_NOTIFY_FIRST_FRAME);
        }

        if (windowSurface != null) {
            // The window surface must be current before updateTexImage latches the newest image
            // into textureId on that context.
            windowSurface.makeCurrent();
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transformMatrix);

            // This viewport places the picture at the offsets and scaled size chosen by
            // updateScalingFactor.
            GLES20.glViewport(xOffset, yOffset, scaledWidth, scaledHeight);
            frameRenderer.drawFrame(textureId, transformMatrix);
            windowSurface.swapBuffers();
        }
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Takes effect at once through updateScalingFactor, on the caller's thread.
     */
    public void setContentType(int contentType) {
        Log.d(TAG, "setContentType, contentType=" + contentType);
        this.contentType = contentType;
        updateScalingFactor();
    }

    /**
     * Fills the display height and centres a width of height / receiverAspect. Example: a
     * 1920x1080 display with a 1440x1080 receiver (aspect 0.75) gives width 1440 and xOffset (1920
     * − 1440) / 2 = 240.
     */
    private void layoutPillarbox() {
        scaledWidth = (int) (displaySize.getHeight() / receiverAspect);
        xOffset = (displaySize.getWidth() - scaledWidth) / 2;

        // 高度占满，上下边距为 0
        scaledHeight = displaySize.getHeight();
        yOffset = 0;
    }

    /**
     * Fills the display width and centres a height of width × receiverAspect. Example: a 1080x1920
     * display with a 1920x1080 receiver (aspect 0.5625) gives height 607 and yOffset (1920 − 607)
     * / 2 = 656.
     */
    private void layoutLetterbox() {
        scaledHeight = (int) (displaySize.getWidth() * receiverAspect);
        yOffset = (displaySize.getHeight() - scaledHeight) / 2;

        // 宽度占满，左右边距为 0
        scaledWidth = displaySize.getWidth();
        xOffset = 0;
    }

    /**
     * Picks letterbox or pillarbox by comparing aspects. A receiver flatter than the display
     * letterboxes under FIT and pillarboxes under FILL; a taller or equal one does the opposite.
     * Example: a 1080x1920 display (1.778) with a 1920x1080 receiver (0.5625) under FILL
     * pillarboxes to width 1920 / 0.5625 = 3413 with xOffset −1166, cropping the sides.
     */
    private void updateScalingFactor() {
        // The receiver size is not known yet, so the viewport keeps its previous values.
        if (receiverAspect == 0) {
            return;
        }
        if (receiverAspect < displayAspect) {
            if (contentType == SCALE_FILL) {
                layoutPillarbox();
            } else {
                layoutLetterbox();
            }
        } else {
            if (contentType == SCALE_FILL) {
                layoutLetterbox();
            } else {
                layoutPillarbox();
            }
        }

        Log.d(TAG, "updateScalingFactor, ra=" + receiverAspect
                + ", da=" + displayAspect
                + ", x axis off=" + xOffset
                + ", y axis off=" + yOffset
                + ", scaled width=" + scaledWidth
                + ", scaled height=" + scaledHeight);
    }

    /**
     * Only queues the release; GL objects are freed later on the main looper, and frame messages
     * handled after that return early because eglCore is null.
     */
    @Override
    public void close() {
        handler.sendEmptyMessage(MessageHandler.MSG_RELEASE_CONTEXT);
        Log.d(TAG, "close, submitted");
    }

    /**
     * The frame is latched by updateTexImage inside drawFrame, not here.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // 新的一帧已写入纹理，交给主线程绘制
        handler.sendEmptyMessage(MessageHandler.MSG_FRAME_AVAILABLE);
    }

    /**
     * Builds the EGL context, a window surface on the display made current, and a renderer with an
     * external-texture shader. The texture for the SurfaceTexture and input Surface is created
     * after makeCurrent, since texture creation needs a current context. It then resets the
     * first-frame flag and hands the input Surface to the ready listener, which in IjkVideoRender
     * starts playback.
     */
    private void createGlContext() {
        this.eglCore = new EglCore(null, 1);
        windowSurface = new WindowSurface(eglCore, displaySurface, true);
        windowSurface.makeCurrent();

        frameRenderer = new FrameRenderer(new ShaderProgram(ShaderProgram.TextureTarget.TEXTURE_EXT));

        // 外部纹理，接收写入 inputSurface 的画面
        textureId = frameRenderer.createTextureObject();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);

        inputSurface = new Surface(surfaceTexture);

        firstFrameRendered = false;
        Log.d(TAG, "doCreateGlContext"
                + ", receiver created"
                + ", ff=" + frameRenderer
                + ", texId=" + textureId
                + ", st=" + surfaceTexture
                + ", surface=" + inputSurface
                + ", aspect=" + displayAspect);

        if (this.surfaceReadyListener != null) {
            Log.i(TAG, "doCreateGlContext, notify surface ready");
            this.surfaceReadyListener.onSurfaceReady(this, inputSurface);
        }
    }

    private void notifyFirstFrameRendered() {
        Log.i(TAG, "doNotifyFirstFrameRendered");
        if (this.firstFrameListener != null) {
            this.firstFrameListener.onFirstFrameRendered(this);
        }
    }

    /**
     * Runs on the main looper after changeDisplaySurface, and releases any existing window surface
     * first. With no staged surface, as IjkVideoRender.releaseSurface requests, windowSurface
     * stays null and nothing is drawn until a later swap. Otherwise it adopts the staged surface
     * and size, builds a window surface on the existing EGL context, recomputes the layout and
     * redraws if a frame was already shown.
     */
    private void swapDisplay() {
        Log.i(TAG, "doSwapDisplay");
        if (windowSurface != null) {
            // destroy the previously created window surface
            windowSurface.release();
            windowSurface = null;
        }
        if (pendingDisplaySurface == null) {
            Log.e(TAG, "doSwapDisplay, null replacement");
        } else {
            displaySurface = pendingDisplaySurface;
            displaySize = pendingDisplaySize;
            displayAspect = displaySize.getHeight() / (float) displaySize.getWidth();
            windowSurface = new WindowSurface(eglCore, displaySurface, true);
            // Re-layout based on the new size
            setReceiverSurfaceSize(receiverSize.getWidth(), receiverSize.getHeight());
            pendingDisplaySurface = null;
            pendingDisplaySize = null;

            // 需要重新更新tex
            if (firstFrameRendered) {
                Log.w(TAG, "doSwapDisplay, firstFrameRendered is true, update tex after surface swap");
                drawFrame();
            } else {
                Log.w(TAG, "doSwapDisplay, firstFrameRendered is false skip updateTex");
            }
        }
    }

    public void setFirstFrameListener(FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    /**
     * Sets the producer's frame size used for layout; a width of 0 makes the aspect infinite or
     * NaN.
     */
    public void setReceiverSurfaceSize(int width, int height) {
        Log.i(TAG, "setReceiverSurfaceSize");
        receiverSize = new Size(width, height);
        receiverAspect = height / (float) width;
        updateScalingFactor();
    }

    /**
     * Changes layout only and does not replace the window surface; changeDisplaySurface does that.
     */
    public void setDisplaySurfaceSize(int width, int height) {
        Log.i(TAG, "setDisplaySurfaceSize");
        displaySize = new Size(width, height);
        displayAspect = height / (float) width;
        updateScalingFactor();
    }

    /**
     * Frees the texture consumer and input Surface before the window surface, renderer and EGL
     * context. Nulling eglCore is what turns later drawFrame calls into no-ops.
     */
    private void releaseGlContext() {
        if (this.surfaceTexture != null) {
            Log.d(TAG, "close, release texture");
            surfaceTexture.release();
        }
        if (this.inputSurface != null) {
            Log.d(TAG, "close, release receiver");
            inputSurface.release();
        }
        if (windowSurface != null) {
            Log.d(TAG, "close, release display window");
            windowSurface.release();
            windowSurface = null;
        }
        if (this.frameRenderer != null) {
            Log.d(TAG, "close, release frame");
            frameRenderer.release(false);
            frameRenderer = null;
        }
        if (this.eglCore != null) {
            Log.d(TAG, "close, release egl");
            eglCore.release();
            eglCore = null;
        }

        Log.d(TAG, "close, done");
    }

    /**
     * Stages the replacement and queues MSG_SWAP_DISPLAY so the EGL surface is rebuilt on the main
     * looper. The second argument is logged as h and the third as w, and the staged Size takes the
     * third as its width and the second as its height. A null surface stages a swap that leaves no
     * display.
     */
    public void changeDisplaySurface(Surface newDisplaySurface, int width, int height) {
        Log.i(TAG, "changeDisplaySurface, s=" + newDisplaySurface + ", h=" + width + ", w=" + height);
        this.pendingDisplaySurface = newDisplaySurface;
        this.pendingDisplaySize = new Size(height, width);
        // Surface Recreate within EGL thread
        handler.sendEmptyMessage(MessageHandler.MSG_SWAP_DISPLAY);
    }
}
