package media.video.player.core.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;

import media.video.player.core.gesture.ptz.OnLimitReachedListener;

/**
 * One screen of the player: the TextureView that a decoder draws into, zoomed by a pinch and
 * moved by a drag. A drag that pushes the picture past an edge reports that edge to the
 * {@link OnLimitReachedListener}.
 */
public class VideoRenderer {
    private static final float MAX_SCALE = 4f;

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
