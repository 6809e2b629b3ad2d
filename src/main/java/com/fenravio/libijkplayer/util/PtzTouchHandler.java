/*
 * Tracks touches on a video view and turns them into camera pan/tilt directions or zoom-and-drag
 * values; it draws nothing itself. The caller picks the gesture with setMode and calls beginPtz,
 * beginPinch or beginDrag on down events. On move events it calls the matching update:
 * handlePtzMove gives a PTZ direction once the finger passes MOVE_THRESHOLD pixels,
 * updatePinchScale gives a clamped zoom factor, and updateDrag gives an accumulated offset.
 * endTouch commits the pinch scale as the next baseline, and reset clears the pan state.
 * flipPtzDirection remaps a direction for a mirrored or rotated picture.
 */
package com.fenravio.libijkplayer.util;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;

/**
 * 手势触控帮助类
 * 1.单指动作：ptz
 * 2.双指动作：缩放和拖动画面
 */
public class PtzTouchHandler {
    public static final int MODE_SINGLE_TOUCH = 1;
    public static final int MODE_MULTI_TOUCH = 2;

    private int mode;
    /**
     * Live zoom during a pinch. It becomes baseScale only through commitScale, endTouch or
     * setScale.
     */
    private float scale;
    private float preScaleDistance; // 用于双指down事件时的基线两指间距
    private float baseScale = 1; // 放大前的值
    /**
     * Zoom change per pixel of finger spread: spreading the fingers 100 px further apart adds 1.0
     * to the scale.
     */
    private float SCALE_SENSITIVITY = 0.01F; // 缩放灵敏度调节

    /**
     * Public and non-final, so callers can change the clamp range that updatePinchScale applies.
     */
    public static float MIN_SCALE = 1.0F;
    public static float MAX_SCALE = 4.0F;
    private PointF lastTouchPoint;
    private PointF dragPoint; // 拖动后的图像位置
    private PointF lastDragPoint; // 上次双指触碰之后，拖动到的点
    private PointF dragStartPoint; // 本次双指触碰时，拖动的基点
    //ptz
    public static final int MOVE_THRESHOLD = 25;

    /**
     * Start point of the current pan gesture. Zero means no gesture has started, so a down event
     * exactly on the left or top edge is also treated as not started.
     */
    private float ptzStartX = 0;
    private float ptzStartY = 0;
    /**
     * Last direction handlePtzMove produced. It is kept across moves, so movements below the
     * threshold repeat it until reset clears it.
     */
    PTZ currentPtz = null;
    private long lastMoveTime; // 上次移动时间

    //mode
    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * The offset is measured from the down point, not from the previous move, so the direction
     * follows the total drag. Example: start (100,100), finger now at (140,110): diffX 40 > 25,
     * and getPtzDirection(40,10) gives MOVE_LEFT. Below the threshold on both axes, the previous
     * direction is returned, which is null at first.
     */
    public PTZ handlePtzMove(MotionEvent event) {
        if (ptzStartX == 0 || ptzStartY == 0) return null;
        float moveEventX = event.getX();
        float moveEventY = event.getY();
        float differenceX = moveEventX - ptzStartX;
        float differenceY = moveEventY - ptzStartY;
        LogUtil.e("OnTouch","move distanceXY:"+differenceX+"\t"+differenceY);
        if (Math.abs(differenceX) > MOVE_THRESHOLD || Math.abs(differenceY) > MOVE_THRESHOLD) {
            LogUtil.e("ptzcontrol","######move distance too small (diffX =  " +Math.abs(differenceX)+ "; diffY = " +Math.abs(differenceY));
            currentPtz = getPtzDirection(differenceX,differenceY);
        }
        lastMoveTime = System.currentTimeMillis();
        return currentPtz;
    }
    /**
     * 更新缩放系数
     *
     * @param event
     */
    public float updatePinchScale(MotionEvent event) {
        // The scale is the committed baseScale plus the change in finger spread since beginPinch.
        // Example: baseScale 1, baseline 200 px, now 350 px gives 1 + 150 × 0.01 = 2.5, while 600
        // px gives 5.0, which clamps to 4.0. With one finger the distance is 0, which drives the
        // scale down toward MIN_SCALE.
        scale = baseScale + (getPinchDistance(event) - preScaleDistance ) * SCALE_SENSITIVITY;
        scale = scale < MIN_SCALE ? MIN_SCALE : scale;
        scale = scale > MAX_SCALE ? MAX_SCALE : scale;
        LogUtil.d("updateScale", scale + "   lastScale: "+baseScale );
        return scale;
    }

    public void setBaseScale(float baseScale){
        this.baseScale = baseScale;
    }
    public float getBaseScale(){
        return baseScale;
    }

    /**
     * 获取两指之间的距离，单指时返回0
     *
     * @param event
     */
    public float getPinchDistance(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1; any further pointers are ignored.
        if (event.getPointerCount() > 1) {
            LogUtil.d("DistanceXY","x=("+ event.getX(0)+","+event.getX(1)+")\n"+"y=("+event.getY(0)+","+event.getY(1)+")");
            float pinchX = event.getX(0) - event.getX(1);
            float pinchY = event.getY(0) - event.getY(1);
            return  (float)Math.sqrt(Math.pow(pinchX,2)+Math.pow(pinchY,2));
        }
        return 0;
    }

    /**
     * 手指按下时，记录拖动的基点
     *
     * @param event
     */
    public void beginDrag(MotionEvent event) {
        LogUtil.d("TouchEventHandler", "preDrag");
        // A new drag starts from the current finger position. lastDragPoint survives between
        // gestures, so the next drag continues from where the previous one ended; the first time,
        // it is created at (0,0).
        dragPoint = new PointF();
        dragStartPoint = new PointF();

        if (lastDragPoint == null) {
            lastDragPoint = new PointF();
        }

        dragStartPoint.x = event.getX();
        dragStartPoint.y = event.getY();
    }

    /**
     * 双指按下时，记录基线两指间距
     *
     * @param event
     */
    public void beginPinch(MotionEvent event) {
        // Must be called before updatePinchScale, which measures against this baseline. With a
        // single pointer the baseline is 0.
        preScaleDistance  = getPinchDistance(event);
        LogUtil.d("TouchEventHandler", "preScale");
    }
    public void beginPtz(MotionEvent event){
        LogUtil.e("OnTouch","preStartPTZ");
        ptzStartX=event.getX();
        ptzStartY=event.getY();

    }
    /**
     * 保存上一次拖拽之后的坐标值
     *
     * @param event
     */
    public void saveLastDragPoint(MotionEvent event) {
        // Call this when a drag ends so that the next drag builds on this offset. beginDrag,
        // endTouch and resetDrag set or clear dragPoint and lastDragPoint together, so checking
        // one of them is enough.
        if (lastDragPoint == null) return;
        lastDragPoint.x = dragPoint.x;
        lastDragPoint.y = dragPoint.y;
        LogUtil.e("saveLastDragPoint",lastDragPoint.x + "\t" +lastDragPoint.y);
    }

    /**
     * 将拖拽点对象设置为空
     */
    public void resetDrag() {
        // After this, updateDrag returns null until beginDrag is called again.
        dragPoint = null;
        lastDragPoint = null;
        dragStartPoint = null;
    }

    /**
     * 获取双指的中点
     *
     * @param event
     */
    public PointF getMidPoint(MotionEvent event) {
        PointF point = new PointF();
        // Requires at least two pointers in the event.
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        return point;
    }

    /**
     * 手指拖动移动的点，在放大后的坐标
     *
     * @param event
     */
    public PointF updateDrag(MotionEvent event) {
        if (null == dragPoint)
            return null;

        // The offset is the finger movement since beginDrag plus the offset saved from earlier
        // drags. Example: saved (30,0), start (200,200), finger now at (180,250) gives (10,50).
        dragPoint.x = event.getX() - dragStartPoint.x + lastDragPoint.x;
        dragPoint.y = event.getY() - dragStartPoint.y + lastDragPoint.y;
        LogUtil.d("dragPoint", dragPoint.x+"\t" + dragPoint.y +"\t lastDragPoint"+lastDragPoint.x+"\t"+lastDragPoint.y);
        return dragPoint;

    }

    /**
     * 获取过程缩放因子
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置缩放因子
     *
     * @param scale
     */
    public void setScale(float scale) {
        // Sets the live and committed scale together, so the next pinch starts from this value; no
        // clamping is applied.
        this.scale = scale;
        setBaseScale(scale);
    }

    /**
     * 提交scale修改
     */
    public void commitScale(){
        // Makes the current zoom the baseline for the next updatePinchScale.
        baseScale = scale;
    }
    /**
     * 获取触控坐标
     */
    public PointF getLastTouchPoint() {
        return lastTouchPoint;
    }

    /**
     * 触摸结束时提交缩放，恢复1:1时清空拖拽点
     */
    public void endTouch() {
        // Once the scale is exactly 1, which the clamp produces at the default MIN_SCALE, it also
        // clears the mode and the drag offsets so the next drag starts from (0,0).
        commitScale();

        // 恢复1:1大小
        if (scale == 1) {
            setMode(0);
            dragPoint = null;
            lastDragPoint = null;
        }
    }

    public int getMode() {
        return mode;
    }

    public PointF getDragPoint() {
        return dragPoint;
    }


    /**
     * 重置
     */
    public void reset() {
        // Clears only the pan state and the mode; zoom and drag values are kept.
        currentPtz = null;
        ptzStartX = 0;
        ptzStartY = 0;
        setMode(0);
    }
    /**
     * 根据滑动方向返回ptz
     */
    public static PTZ getPtzDirection(float differenceX, float differenceY) {
        // Only the dominant axis counts, so a swipe maps to one of four straight directions and
        // never to a diagonal. Ties go to the vertical axis. Signs map opposite to the finger's
        // motion: dragging right gives MOVE_LEFT and dragging down gives MOVE_UP. Returns null
        // when the dominant axis stays within ±MOVE_THRESHOLD.
        PTZ ptz_x = null;
        PTZ ptz_y = null;
        if (Math.abs(differenceX) > Math.abs(differenceY)) {
            if (differenceX > MOVE_THRESHOLD) {
                ptz_x = PTZ.MOVE_LEFT;
            } else if (differenceX < -MOVE_THRESHOLD) {
                ptz_x = PTZ.MOVE_RIGHT;
            }
        } else {
            if (differenceY > MOVE_THRESHOLD) {
                ptz_y = PTZ.MOVE_UP;
            } else if (differenceY < -MOVE_THRESHOLD) {
                ptz_y = PTZ.MOVE_DOWN;
            }
        }
        if (null != ptz_x && null == ptz_y) {
            return ptz_x;
        } else if (null == ptz_x && null != ptz_y) {
            return ptz_y;
        } else {
            return null;
        }
    }

    /**
     * HORIZONTAL swaps left and right, VERTICAL swaps up and down, and TURN180 swaps both,
     * diagonals included. Directions a flip leaves alone, a null ptz and any other flipType all
     * return ptz unchanged.
     */
    public static PTZ flipPtzDirection(PTZ ptz, FlipType flipType){
        if(flipType == FlipType.UPRIGHT){
            return ptz;
        }else if(flipType == FlipType.HORIZONTAL){
            if(ptz == PTZ.MOVE_LEFT){
                return PTZ.MOVE_RIGHT;
            }else if(ptz == PTZ.MOVE_RIGHT){
                return PTZ.MOVE_LEFT;
            }else if(ptz == PTZ.MOVE_DOWNRIGHT){
                return PTZ.MOVE_DOWNLEFT;
            }else if(ptz == PTZ.MOVE_DOWNLEFT){
                return PTZ.MOVE_DOWNRIGHT;
            }else if(ptz == PTZ.MOVE_UPRIGHT){
                return PTZ.MOVE_UPLEFT;
            }else if(ptz == PTZ.MOVE_UPLEFT){
                return PTZ.MOVE_UPRIGHT;
            }
        }else if(flipType == FlipType.VERTICAL){
            if(ptz == PTZ.MOVE_UP){
                return PTZ.MOVE_DOWN;
            }else if(ptz == PTZ.MOVE_DOWN){
                return PTZ.MOVE_UP;
            }else if(ptz == PTZ.MOVE_DOWNRIGHT){
                return PTZ.MOVE_UPRIGHT;
            }else if(ptz == PTZ.MOVE_DOWNLEFT){
                return PTZ.MOVE_UPLEFT;
            }else if(ptz == PTZ.MOVE_UPRIGHT){
                return PTZ.MOVE_DOWNRIGHT;
            }else if(ptz == PTZ.MOVE_UPLEFT){
                return PTZ.MOVE_DOWNLEFT;
            }
        }else if(flipType == FlipType.TURN180){
            if(ptz == PTZ.MOVE_LEFT){
                return PTZ.MOVE_RIGHT;
            }else if(ptz == PTZ.MOVE_RIGHT){
                return PTZ.MOVE_LEFT;
            }else if(ptz == PTZ.MOVE_UP){
                return PTZ.MOVE_DOWN;
            }else if(ptz == PTZ.MOVE_DOWN){
                return PTZ.MOVE_UP;
            }else if(ptz == PTZ.MOVE_DOWNRIGHT){
                return PTZ.MOVE_UPLEFT;
            }else if(ptz == PTZ.MOVE_DOWNLEFT){
                return PTZ.MOVE_UPRIGHT;
            }else if(ptz == PTZ.MOVE_UPRIGHT){
                return PTZ.MOVE_DOWNLEFT;
            }else if(ptz == PTZ.MOVE_UPLEFT){
                return PTZ.MOVE_DOWNRIGHT;
            }
        }
        return ptz;
    }

}
