package media.video.player.core.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;

import com.velravik.video.controller.VideoStreamManager;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

import media.video.player.core.gesture.ptz.OnLimitReachedListener;

/**
 * One screen of the player: draws the decoded pictures of its channels into a TextureView,
 * zoomed by a pinch and moved by a drag. A drag that pushes the picture past an edge reports that
 * edge to the {@link OnLimitReachedListener}; no picture for FRAME_TIMEOUT_MS while rendering is
 * reported to the {@link OnFrameTimeOutListener}.
 */
public class VideoRenderer {
    private static final float MAX_SCALE = 4f;
    static final long FRAME_TIMEOUT_MS = 10000;

    private final TextureView textureView;
    private final float[] matrixData;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private OnLimitReachedListener limitListener;
    private DisplayMode displayMode = DisplayMode.NORMAL;
    private FishMode fishMode = FishMode.ORIGINAL;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTimeout = this::onFrameTimeOut;
    private OnFrameTimeOutListener frameTimeOutListener;
    private int[] channels = new int[0];
    private volatile boolean rendering;
    private volatile boolean paused;
    private volatile boolean connectFailed;
    private Bitmap frame;
    private static final AtomicLong HANDLES = new AtomicLong();
    private final long handle = HANDLES.incrementAndGet();

    /**
     * @param matrixData the lens correction matrix that a fish-eye decoder takes, or null
     */
    @SuppressLint("ClickableViewAccessibility")
    public VideoRenderer(Context context, TextureView textureView, float[] matrixData) {
        this.textureView = textureView;
        this.matrixData = matrixData;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                move(0, 0);
                return true;
            }
        });
        textureView.setOnTouchListener((view, event) -> onTouch(event));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public float[] getMatrixData() {
        return matrixData;
    }

    /** @return a Surface on the view's texture, or null while the view has none */
    public Surface createSurface() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        return texture == null ? null : new Surface(texture);
    }

    public void setOnLimitReachedListener(OnLimitReachedListener listener) {
        this.limitListener = listener;
    }

    public FishMode getFishMode() {
        return fishMode;
    }

    public void setFishMode(FishMode fishMode) {
        this.fishMode = fishMode;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /** NORMAL shows the whole picture again. */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        apply();
    }

    public float getScale() {
        return scale;
    }

    public void setChannels(int[] channels) {
        this.channels = channels;
    }

    public int[] getChannels() {
        return channels;
    }

    public void setFrameTimeOutListener(OnFrameTimeOutListener listener) {
        this.frameTimeOutListener = listener;
    }

    public void setConnectFailed(boolean connectFailed) {
        this.connectFailed = connectFailed;
    }

    public boolean isConnectFailed() {
        return connectFailed;
    }

    /** Starts drawing the pictures that arrive and watching for their absence. */
    public void start() {
        rendering = true;
        paused = false;
        armFrameTimeout();
    }

    /** The player gave up waiting: the frame watch starts again from now. */
    public void startOnPlayerTimeOut() {
        armFrameTimeout();
    }

    /** Keeps the last picture and drops the new ones until {@link #resume()}. */
    public void pause() {
        paused = true;
        handler.removeCallbacks(frameTimeout);
    }

    public void resume() {
        paused = false;
        if (rendering) {
            armFrameTimeout();
        }
    }

    /**
     * @param clear whether to blank the screen
     */
    public void stopRendering(boolean clear) {
        rendering = false;
        handler.removeCallbacks(frameTimeout);
        if (clear) {
            Canvas canvas = textureView.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                textureView.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * @param isOver whether the playback reached its end: its last picture then stays
     */
    public void stopRendering(boolean clear, boolean isOver) {
        stopRendering(clear && !isOver);
    }

    /** What the streams know this renderer by. */
    public long getHandle() {
        return handle;
    }

    /** Ends the recording of the stream this renderer shows. */
    public void stopRecord() {
        VideoStreamManager.getInstance().stopRecording(handle);
    }

    /**
     * Zooms to scale; a one-finger gesture also moves the picture from start to end.
     */
    public void scale(boolean move, PointF start, PointF end, float scale) {
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        if (move && start != null && end != null) {
            move(end.x - start.x, end.y - start.y);
        } else {
            move(0, 0);
        }
    }

    /** @return a copy of the last picture drawn, or null before the first */
    public synchronized Bitmap getBitmap() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Writes the last picture to path as a JPEG.
     *
     * @param shown the picture as shown, zoomed, instead of the whole picture
     * @param save  whether to write it at all
     * @return whether it was written
     */
    public boolean captureFrame(String path, boolean shown, boolean save) {
        Bitmap picture = shown ? textureView.getBitmap() : getBitmap();
        if (!save || picture == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isRendering() {
        return rendering && !paused;
    }

    /**
     * Draws one decoded ARGB_8888 picture over the whole view.
     *
     * @return whether it was drawn
     */
    public synchronized boolean drawFrame(ByteBuffer picture, int width, int height) {
        if (!isRendering() || picture == null || width <= 0 || height <= 0) {
            return false;
        }
        connectFailed = false;
        armFrameTimeout();
        if (frame == null || frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        picture.rewind();
        frame.copyPixelsFromBuffer(picture);
        Canvas canvas = textureView.lockCanvas();
        if (canvas == null) {
            return false;
        }
        canvas.drawBitmap(frame, null, new Rect(0, 0, textureView.getWidth(), textureView.getHeight()), null);
        textureView.unlockCanvasAndPost(canvas);
        return true;
    }

    private void armFrameTimeout() {
        handler.removeCallbacks(frameTimeout);
        handler.postDelayed(frameTimeout, FRAME_TIMEOUT_MS);
    }

    private void onFrameTimeOut() {
        OnFrameTimeOutListener listener = frameTimeOutListener;
        if (isRendering() && listener != null) {
            listener.onFrameTimeOut();
        }
    }

    boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    move(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the zoomed picture by (dx, dy), keeping it over the whole view; a move that the edge
     * stops is reported as that edge.
     */
    void move(float dx, float dy) {
        float maxX = textureView.getWidth() * (scale - 1f);
        float maxY = textureView.getHeight() * (scale - 1f);
        float wantedX = offsetX + dx;
        float wantedY = offsetY + dy;
        offsetX = Math.max(-maxX, Math.min(0f, wantedX));
        offsetY = Math.max(-maxY, Math.min(0f, wantedY));
        apply();
        if (limitListener == null) {
            return;
        }
        if (dx > 0 && wantedX > 0) {
            limitListener.onLimitReached(OnLimitReachedListener.LIMIT_LEFT, scale);
        } else if (dx < 0 && wantedX < -maxX) {
            limitListener.onLimitReached(OnLimitReachedListener.LIMIT_RIGHT, scale);
        }
        if (dy > 0 && wantedY > 0) {
            limitListener.onLimitReached(OnLimitReachedListener.LIMIT_TOP, scale);
        } else if (dy < 0 && wantedY < -maxY) {
            limitListener.onLimitReached(OnLimitReachedListener.LIMIT_BOTTOM, scale);
        }
    }

    private void apply() {
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        textureView.setTransform(matrix);
    }
}
