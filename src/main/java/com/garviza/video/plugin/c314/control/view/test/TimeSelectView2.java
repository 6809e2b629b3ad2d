/*
 * Draws a two-handle time-range selector: two bitmap handles, two bars joining them, a play line
 * and a minutes'seconds" label. Touch drags move one handle at a time, clamped to a minimum gap,
 * the view edges and a maximum span, and the other handle follows when that span is exceeded. On
 * release, the handle last dragged decides what happens next. After the start handle, a Timer task
 * checks once a second whether the play line has reached the end handle, then posts an event,
 * calls the listener and sends the line back to the start. After the end handle, that task is
 * stopped. Handle bitmaps are rescaled when attached and when the height changes.
 */
package com.garviza.video.plugin.c314.control.view.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.player.listener.PlayerStateListener;
import com.garviza.video.plugin.c314.download.task.model.ClipDownloadTask;
import com.velravik.ui.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p/>
 * 该控件控制两按钮移动,以及绘制被选中区域
 */
public class TimeSelectView2 extends View {
    private static final String TAG = "TimeSelectView2";
    private int screenWidth;
    private int parentWidth = 0;

    /**
     * Pixel x of each handle's left edge; the selected range is drawn from leftButtonX +
     * buttonWidth / 2 up to rightButtonX.
     */
    private int leftButtonX, rightButtonX;
    /**
     * Half of this is the press area of a handle, and the handle bitmaps are scaled to buttonWidth
     * - 50, so it must stay above 50 or createScaledBitmap throws.
     */
    public int buttonWidth = 100;
    /**
     * Finger position from the last accepted move; drag deltas are measured from it, and it also
     * decides which handle a move belongs to.
     */
    private int lastTouchX;
    private int lastTouchY;
    Paint timeTextPaint;
    private Paint selectPaint, linePaint;//用来画被选中区域
    /**
     * X of the play line, which is drawn at pointPosition + buttonWidth / 2; the UI thread and the
     * Timer thread both write it.
     */
    int pointPosition;
    /**
     * Only its type field is used here: 1 after a left-handle drag, 2 after a right-handle drag,
     * which picks the action on release.
     */
    ClipDownloadTask clipDownloadTask = new ClipDownloadTask(1);

    /**
     * Replaced by screen width / 60 on every size change, e.g. 18 px on a 1080 px screen.
     */
    private int minDistance = 1;//两按钮最小距离

    PlayerStateListener lineEventListener;
    /**
     * Replaced by two thirds of the screen width on every size change, e.g. 720 px on a 1080 px
     * screen.
     */
    private int maxWidth;//选择按钮之间的最大距离
    private int minutes = 4;
    private int seconds = 10;
    private boolean locked = false;

    private Paint labelPaint = new Paint();
    private boolean lineVisible = true;
    /**
     * Wall-clock time of the last end-of-range trigger, used to space triggers at least 10 s
     * apart.
     */
    private long lastAutoScrollTime = 0;

    private Context context;

    private PeriodicCheckTask periodicTask;

    /**
     * A single Timer thread per view runs the periodic check; replaced tasks are cancelled rather
     * than the timer itself.
     */
    private Timer timer = new Timer();

    public TimeSelectView2(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    // 缩放后的按钮 Bitmap
    private Bitmap leftButtonBitmap;
    /**
     * Null until generateScaledBitmaps runs, and onDraw draws them without a check, so they must
     * exist before the first draw.
     */
    private Bitmap rightButtonBitmap;

    /**
     * 缩放并创建新的 Bitmap
     */
    private void generateScaledBitmaps() {
        // 获取 View 的实际高度（注意此时 getHeight() 可能返回实际尺寸）
        int viewHeight = getHeight();
        // Before layout the height is 0; the 300 px fallback gives bitmaps 180 px tall.
        if (viewHeight == 0) viewHeight = 300; // 防止初始值为0
        Log.i(TAG, "generateScaledBitmap getHeight()=" + getHeight());
        // 加载原始资源图片
        Bitmap originalLeft = BitmapFactory.decodeResource(getResources(), R.drawable.select_button_left);
        Bitmap originalRight = BitmapFactory.decodeResource(getResources(), R.drawable.select_button_right);

        // 计算目标尺寸
        int targetWidth = buttonWidth - 50;
        // Bitmaps take 60% of the height and are drawn from 20%, so they fill the band from 20% to
        // 80%.
        int targetHeight = (int) (viewHeight * 0.6);

        // 缩放图片
        leftButtonBitmap = Bitmap.createScaledBitmap(originalLeft, targetWidth, targetHeight, false);
        rightButtonBitmap = Bitmap.createScaledBitmap(originalRight, targetWidth, targetHeight, false);
    }

    /**
     * 重新设置位置
     */
    public void resetPosition() {
        // 重新设置位置
        initSelectPosition();
    }

    /**
     * Moves the play line back to the start handle without requesting a redraw.
     */
    public void resetPointPosition() {
        // 重新设置位置
        pointPosition = leftButtonX;
    }

    /**
     * 停止重复任务
     */
    public void stopPeriodicTask() {

        // The cancelled task stays in the field; cancelling it again is harmless, and
        // startPeriodicTask replaces it.
        if (periodicTask != null) {
            periodicTask.cancel();
        }
    }


    //     xLeftButton及xRightButton的get、set方法，用于获取或设置用户选择时间区域
    public int getxLeftButton() {
        return leftButtonX;
    }

    public int getxRightButton() {
        return rightButtonX;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Height may still be 0 here, in which case the 300 px fallback is used until
        // onSizeChanged rescales.
        generateScaledBitmaps(); // 合适的生命周期位置生成缩放图片
    }

    /**
     * Off screen the play-line check stops, so the timer keeps neither it nor this view; it
     * starts again when the start handle is next let go.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPeriodicTask();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onMove fires on every redraw with the current handle positions, not only during drags.
        if (rightMoveListener != null) {
            rightMoveListener.onMove(leftButtonX, rightButtonX);
        }
        if (canvas != null && selectPaint != null) {
            canvas.drawBitmap(leftButtonBitmap, leftButtonX, getHeight() * 0.2F, selectPaint);
            canvas.drawBitmap(rightButtonBitmap, rightButtonX, getHeight() * 0.2F, selectPaint);
            // With the default buttonWidth of 100, the bars start at the left bitmap's right edge
            // (50 px wide) and end where the right bitmap begins. This one is the 10 px top bar at
            // 20% height.
            canvas.drawRect(leftButtonX + buttonWidth / 2, (float) (getHeight() * 0.2), rightButtonX, (float) (getHeight() * 0.2) + 10, selectPaint);
            // The bottom bar is 10 px tall and ends at 80% height.
            canvas.drawRect(leftButtonX + buttonWidth / 2, (float) (getHeight() - 10 - getHeight() * 0.2), rightButtonX, (float) (getHeight() - getHeight() * 0.2), selectPaint);


            if (lineVisible) {
                // The play line reaches 10 px above the top bar and 20 px below the 80% mark.
                canvas.drawLine(pointPosition + buttonWidth / 2 - 1, (float) (getHeight() * 0.2) - 10, pointPosition + buttonWidth / 2, (float) (getHeight() * 0.8 + 20), linePaint);
            }

            // Zero-pads seconds, e.g. 4 minutes 5 seconds shows as 4'05".
            String secondStr = seconds < 10 ? "0" : "";
            // Widens the label box by 20 px for the two-digit minute value 10.
            int i = minutes == 10 ? 20 : 0;
            canvas.drawRoundRect(leftButtonX + buttonWidth / 2 + 10, getHeight() * 0.25F, leftButtonX + buttonWidth / 2 + 100 + i, getHeight() * 0.3F + 50, 10, 10, labelPaint);
            canvas.drawText(minutes + "\'" + secondStr + seconds + "\"", leftButtonX + buttonWidth / 2 + 16, getHeight() * 0.3F + 30, timeTextPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any earlier setMaxWidth or setMinDistance value is overwritten here, so those setters
        // only stick when called after layout.
        this.maxWidth = Utils.screenWidth(VelravikApplication.getInstance().getContext()) * 2 / 3;
        this.minDistance = Utils.screenWidth(VelravikApplication.getInstance().getContext()) / 60;
        if (h != oldh) {
            // Rescales only when the height changes, because the bitmap height depends on it.
            generateScaledBitmaps(); // 尺寸变化时重新生成
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // A press counts only inside the left half of a handle, e.g. leftButtonX 490 with
                // buttonWidth 100 gives 490..540. Returning false otherwise means no further
                // events arrive for that gesture.
                if (leftButtonX > lastTouchX || lastTouchX > leftButtonX + buttonWidth / 2) {
                    if (rightButtonX > lastTouchX || lastTouchX > rightButtonX + buttonWidth / 2) {
                        return false;
                    }
                }
                if (rightMoveListener != null) {
                    rightMoveListener.onTouchPressed();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchX;
                // The handle is picked from lastTouchX rather than x, so a drag stays with its
                // handle even when the finger moves ahead of it.
                if (leftButtonX <= lastTouchX && lastTouchX <= leftButtonX + buttonWidth / 2) {
                    clipDownloadTask.type = 1;
                    // Keeps the left handle's centre minDistance short of the right handle, e.g.
                    // rightButtonX 756 with minDistance 18 gives 688.
                    int rightLimit = rightButtonX - buttonWidth / 2 - minDistance;
                    //若未到最小值,允许滑动
                    if (leftButtonX + dx <= rightLimit && leftButtonX + dx >= 0) {
                        leftButtonX += dx;
                        lastTouchX = x;
                        lastTouchY = y;
                    } else if (leftButtonX + dx > rightLimit) {
                        leftButtonX = rightLimit;
                        // Setting lastTouchX to the clamp keeps it inside the left handle's area,
                        // so further moves still drag this handle.
                        lastTouchX = rightButtonX - buttonWidth / 2 - minDistance;
                    }
                    //若到达最小值
                    else {
                        // A drag past the left edge pins the handle at 0 without moving
                        // lastTouchX.
                        leftButtonX = 0;
                    }
                    //同步更新rightButton位置以保持最大可选时间一致
                    if (leftButtonX < rightButtonX - maxWidth - buttonWidth / 2) {
                        rightButtonX = leftButtonX + maxWidth + buttonWidth / 2;
                    }
                    invalidate();
                    return true;
                } else if (rightButtonX <= lastTouchX && lastTouchX <= rightButtonX + buttonWidth) {
                    clipDownloadTask.type = 2;
                    Log.e(TAG, rightButtonX + dx + "," + leftButtonX + "," + (rightButtonX + dx));
                    int leftLimit = leftButtonX + buttonWidth / 2 + minDistance;
                    //若未到最大值,允许滑动
                    if (rightButtonX + dx > leftLimit && rightButtonX + dx < screenWidth - buttonWidth / 2) {
                        rightButtonX += dx;
                        lastTouchX = x;
                        lastTouchY = y;
                    }
                    //若到达最小距离
                    else if (rightButtonX + dx <= leftLimit) {
                        // Pinned at the minimum gap; lastTouchX is left where it was.
                        rightButtonX = leftLimit;
                    } else {
                        rightButtonX = screenWidth - buttonWidth / 2;
                        lastTouchX = screenWidth - buttonWidth / 2;
                    }
                    //同步更新leftButton位置以保持最大可选时间一致

                    if (rightButtonX >= leftButtonX + maxWidth + buttonWidth / 2) {
                        leftButtonX = rightButtonX - maxWidth - buttonWidth / 2;
                    }
                    invalidate();
                    return true;
                }
                // 未按在按钮上时按抬起处理
            case MotionEvent.ACTION_UP:
                // A move outside both handles falls through to here, so the release actions below
                // also run for such moves.
                VelravikApplication.getInstance().pendingTime = System.currentTimeMillis();

                if (rightMoveListener != null) {
                    rightMoveListener.onTouchReleased();
                }
                // type keeps its value from the last drag, so a tap with no move repeats that
                // handle's release action.
                if (clipDownloadTask.type == 1) {
                    if (lineEventListener != null) {
                        lineEventListener.onStarted();
                    }
                    // Starts checking at once and then every 1000 ms, with the play line
                    // restarting from the start handle.
                    startPeriodicTask(1000);
                    //左滑
                    pointPosition = leftButtonX;
                } else if (clipDownloadTask.type == 2) {
                    stopPeriodicTask();
                    if (lineEventListener != null) {
                        lineEventListener.onError();
                    }
                    // Puts the drawn play line exactly at rightButtonX.
                    pointPosition = rightButtonX - buttonWidth / 2;
                }
                break;
            // Other actions, including ACTION_CANCEL, are not consumed and trigger no release
            // handling.
            default:
                return false;
        }
        return true;
    }

    /**
     * Runs on the Timer thread, not the UI thread. It fires when the drawn play line is within 2
     * px of the end handle and the view is visible.
     */
    private class PeriodicCheckTask extends TimerTask {
        @Override
        public void run() {
            if (pointPosition + buttonWidth / 2 + 2 >= rightButtonX && getVisibility() == View.VISIBLE) {
                // 最多每10秒触发一次
                if (System.currentTimeMillis() - lastAutoScrollTime < 10000) {
                    return;
                }
                lastAutoScrollTime = System.currentTimeMillis();

                // Posts a ClipDownloadTask(5) on the default EventBus for subscribers elsewhere.
                EventBus.getDefault().post(new ClipDownloadTask(5));
                if (lineEventListener != null) {
                    lineEventListener.onIdle();
                }
                // Returns the line to the start without a redraw; the next draw shows it.
                pointPosition = leftButtonX;
            }
        }
    }


    private OnRightMoveListener rightMoveListener;

    public void setLineEventListener(PlayerStateListener lineEventListener) {
        this.lineEventListener = lineEventListener;
    }

    /**
     * 设置允许被选中的最大范围
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * 设置两button的最小距离
     */
    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    public void setOnRightMoveListener(OnRightMoveListener rightMoveListener) {
        this.rightMoveListener = rightMoveListener;
    }

    public void setPointPosition(int pointPosition) {
        this.pointPosition = pointPosition;
        // postInvalidate schedules the redraw, so the caller need not be on the UI thread.
        postInvalidate();
    }

    /**
     * 保存父控件宽度
     */
    public void setScreenWidth(int width) {
        this.screenWidth = width;
    }

    /**
     * 设置被选中区域对应时间长度（毫秒）
     */
    public void setTimeLen(int timeLen) {
        // Example: 250,950 ms gives 4 minutes and 10 seconds, and the 950 ms left over (more than
        // 900) rounds up to 4'11". 59,950 ms rolls over to 1'00".
        minutes = timeLen / 60000;
        seconds = (timeLen % 60000) / 1000;
        if ((timeLen % 60000) - (seconds * 1000) > 900) {
            seconds++;
            if (seconds >= 60) {
                seconds = 0;
                minutes++;
            }
        }
        // Near ten minutes the label snaps up, e.g. 599,500 ms shows as 10'00" instead of 9'59".
        if (minutes == 9 && timeLen % 60000 > 59000) {
            minutes++;
            seconds = 0;
        }
    }

    /**
     * 设置leftButton位置
     */
    public void setxLeftButton(int xLeftButton) {
        this.leftButtonX = xLeftButton;
    }


    /**
     * 初始化时两button位置
     */
    public void initSelectPosition() {
        // parentWidth is assigned only here, so after the first call the screen width is reused.
        if (parentWidth == 0) {
            int width = Utils.screenWidth(VelravikApplication.getInstance().getContext());
            parentWidth = width;
            Log.w(TAG, "initSelectPosition width = " + width);
        } else {
            Log.w(TAG, "initSelectPosition fatherWidth = " + parentWidth);
        }
        // On a 1080 px screen: right handle at 756, left handle and play line at 490, leaving a
        // 216 px selection.
        rightButtonX = parentWidth * 7 / 10;
        leftButtonX = parentWidth / 2 - buttonWidth / 2;
        pointPosition = parentWidth / 2 - buttonWidth / 2;
        Log.w(TAG, "xLeftButton =" + leftButtonX + ",xRightButton =" + rightButtonX);
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Runs from every constructor, before layout, so handle positions come from the screen width
     * rather than from the view's size.
     */
    void initView() {
        initSelectPosition();

        selectPaint = new Paint();
        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.hm_primary_blue));
        linePaint.setStrokeWidth(2);

        timeTextPaint = new Paint();
        timeTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        timeTextPaint.setTextSize(35);
        timeTextPaint.setColor(Color.WHITE);

        selectPaint.setColor(context.getResources().getColor(R.color.download_color));
        selectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//去除锯齿
        selectPaint.setStrokeWidth(2);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Log.e(TAG, "初始化");
        // Initial right-edge limit for drags, replaced by setScreenWidth.
        this.screenWidth = wm.getDefaultDisplay().getWidth();

        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);

    }

    public TimeSelectView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
    }

    /**
     * 按给定周期（毫秒）重复执行检查任务
     */
    public void startPeriodicTask(int period) {
        Log.d(TAG, "startRun()," + "period = " + period);
        // Only one check runs at a time. A cancelled TimerTask cannot be scheduled again, so a new
        // one is made each time.
        if (periodicTask != null) {
            periodicTask.cancel();
        }
        periodicTask = new PeriodicCheckTask();
        timer.schedule(periodicTask, 0, period);
    }

    /**
     * onMove is called from onDraw, onTouchPressed on an accepted press, and onTouchReleased on
     * release or on a move outside both handles.
     */
    public interface OnRightMoveListener {
        public abstract void onMove(int leftX, int rightX);

        void onTouchReleased();

        void onTouchPressed();
    }

    public TimeSelectView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
