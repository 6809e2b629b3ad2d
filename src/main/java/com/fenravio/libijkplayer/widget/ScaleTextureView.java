package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * The video surface that can be zoomed (1x to 4x) and dragged while zoomed. Pinches are handed to
 * the listener, which sets the zoom; a drag that runs into an edge of the picture tells the
 * listener which edge it reached, so the camera can be turned that way; taps and the end of a
 * touch are handed on too.
 */
public class ScaleTextureView extends TextureView {
    private static final float MAX_SCALE = 4f;

    public interface TouchLimitListener {
        void onTopLimit();

        void onBottomLimit();

        void onLeftLimit();

        void onRightLimit();

        void onSingleTap();

        /**
         * @param scale the pinch factor since the last report, above 1 to zoom in
         */
        void onScaleChanged(float scale);

        /**
         * The finger has left the picture.
         */
        void onFinish();
    }

    private TouchLimitListener limitListener;
    private boolean touchEnabled;
    private boolean limitReported;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScaleTextureView(Context context) {
        this(context, null);
    }

    public ScaleTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (limitListener != null) {
                    limitListener.onScaleChanged(detector.getScaleFactor());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (limitListener != null) {
                    limitListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (touchEnabled) {
                    moveBy(-distanceX, -distanceY);
                }
                return true;
            }
        });
    }

    public void setScaleTextureOnTouchLimitListener(TouchLimitListener listener) {
        this.limitListener = listener;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    /**
     * Zooms the picture around its centre; the factor is kept within 1 to 4.
     */
    public void setScale(float scale) {
        float s = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(s);
        setScaleY(s);
        setTranslationX(clamp(getTranslationX(), maxShiftX()));
        setTranslationY(clamp(getTranslationY(), maxShiftY()));
    }

    private float maxShiftX() {
        return getWidth() * (getScaleX() - 1f) / 2f;
    }

    private float maxShiftY() {
        return getHeight() * (getScaleY() - 1f) / 2f;
    }

    private static float clamp(float value, float max) {
        return Math.max(-max, Math.min(max, value));
    }

    void moveBy(float dx, float dy) {
        float x = getTranslationX() + dx;
        float y = getTranslationY() + dy;
        setTranslationX(clamp(x, maxShiftX()));
        setTranslationY(clamp(y, maxShiftY()));
        if (limitListener == null || limitReported) {
            return;
        }
        // Dragging right past the shift shows the left edge of the picture, and so on.
        if (x > maxShiftX()) {
            limitReported = true;
            limitListener.onLeftLimit();
        } else if (x < -maxShiftX()) {
            limitReported = true;
            limitListener.onRightLimit();
        } else if (y > maxShiftY()) {
            limitReported = true;
            limitListener.onTopLimit();
        } else if (y < -maxShiftY()) {
            limitReported = true;
            limitListener.onBottomLimit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            limitReported = false;
        }
        if (touchEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && limitListener != null) {
            limitListener.onFinish();
        }
        return true;
    }
}
