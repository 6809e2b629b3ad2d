/*
 * Touch handler on the panorama strip that turns a horizontal touch into a pan angle command.
 * Inside the angleMin..angleMax bounds (set by OverallLayoutUpdater), the cover frame follows the
 * finger, clamped to the image, and a command is sent when the finger lifts. Outside the bounds, a
 * command for the nearer edge is sent once per excursion, using the lastX/lastY counters. Every
 * event is consumed.
 */
package com.garviza.video.plugin.control.view;

import android.view.MotionEvent;
import android.view.View;

import com.velravik.player.DensityUtil;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;

class PanoTouchListener implements View.OnTouchListener {
    final PaneContainerView pane;

    PanoTouchListener(PaneContainerView pane) {
        this.pane = pane;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int leftDistance = 0;
        int eventOverAllX;

        LogUtil.d(PaneContainerView.TAG, "onTouch, hasOverAllPic = " + pane.panoDrawn);

        // Until a panorama has been drawn, touches are swallowed without moving the cover or
        // sending commands.
        if (!pane.panoDrawn) {
            return true;
        }

        //eventOverAllX触摸点的坐标
        eventOverAllX = (int) event.getRawX();
        LogUtil.d(PaneContainerView.TAG, "setOnTouch ------eventOverAllX = " + eventOverAllX + ",left = " + pane.angleMin + ",right =" + pane.angleMax);
        if (eventOverAllX >= pane.angleMin && eventOverAllX <= pane.angleMax) {//点击图片范围内
            LogUtil.d(PaneContainerView.TAG, "setOnTouch ------A");
            // Going back inside the bounds resets both edge counters, so the next time the finger
            // leaves, one edge command is sent again.
            pane.lastX = 0;
            pane.lastY = 0;

            // The cover is centred on the finger, then clamped to the image. With bounds 100..700
            // and a 200 px cover, a touch at 150 gives 50, which is clamped to 100. A touch at 650
            // gives 550, which is clamped to 500. A touch at 400 gives 300 unchanged.
            int mX = eventOverAllX - pane.coverOverall.getWidth() / 2;
            if (mX <= pane.angleMin) {
                leftDistance = pane.angleMin;
            } else if (mX > pane.angleMax - pane.coverOverall.getWidth()) {
                leftDistance = pane.angleMax - pane.coverOverall.getWidth();
            } else {
                leftDistance = mX;
            }

            // A fixed 15 dp + 16 dp is taken off the window-based position before it is used as
            // the cover's X.
            pane.coverOverall.setX(leftDistance - DensityUtil.dp2px(BaseApplication.appContext, 15f) - DensityUtil.dp2px(BaseApplication.appContext, 16f));
            LogUtil.d(PaneContainerView.TAG, "setOnTouch event.getAction() : " + event.getAction());
            // A move only repositions the cover; the angle command is sent only on ACTION_UP or
            // ACTION_CANCEL.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                LogUtil.d(PaneContainerView.TAG, "setOnTouch -------pano------------overAllX=" + leftDistance);
                // The command position is the raw touch X less 30 dp, not the clamped cover
                // position.
                int position = eventOverAllX - DensityUtil.dp2px(BaseApplication.appContext, 30f);
                pane.ptzAngle2(position, 114);
            }
        } else {
            // 超出范围
            LogUtil.d(PaneContainerView.TAG, "setOnTouch ------B");
            // Outside the bounds, the same method value is used as for in-range touches, and the
            // nearest edge is sent as the position.
            int method = 114;
            if (eventOverAllX < pane.angleMin) {
                // lastX counts events past the left edge and lastY events past the right edge.
                // Only the first event of each excursion, while the counter is still 0, sends a
                // command.
                if (pane.lastX <= 0) {
                    pane.ptzAngle2(pane.angleMin, method);
                }
                pane.lastX++;
            } else if (eventOverAllX > pane.angleMax) {
                if (pane.lastY <= 0) {
                    pane.ptzAngle2(pane.angleMax, method);
                }
                pane.lastY++;
            }
        }

        return true;
    }
}
