/*
 * Callbacks for PTZ control and touch on the player. Each receives the PTZ value, the device's
 * PtzPositionResponse, or the MotionEvent together with a GestureHelper. getTouchPoint returns the
 * point a double tap works from.
 */
package com.velravik.player.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.player.window.GestureHelper;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.response.PtzPositionResponse;

/**
 * 说明：云台事件和触摸事件监听
 *  云台
 *  1.人为手动点击云台事件
 *  2.发送云台指令后等待设备返回结果
 *  3.人为停止云台控制
 *  4.云台状态定期检查事件
 *  (2.和4.是成对发生的)
 *  5.云台无点击已过n秒
 *
 *  触摸
 *  1.触摸移动
 *
 *
 */

public interface PtzTouchListener {

    void onPtzCommand(PTZ ptz);

    void onPtzStop(PTZ ptz);

    void onPtzPosition(PtzPositionResponse res);


    void onPtzIdle();


    /**
     * 根据触摸的手指位置，动态调整镜头位置
     */
    void onTouchMove(MotionEvent event, GestureHelper helper);

    /**
     * double tab功能的回调，从手指的位置获取出一个集合：oldCenter 扩展到 newCenter
     * 这2个值和手指的焦点位置一样，都会影响比例的变化
     */
    PointF getTouchPoint(MotionEvent motion, GestureHelper helper);
}
