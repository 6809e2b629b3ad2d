package com.garviza.huawei.remote.mediacontrol;

import android.graphics.Rect;

/**
 * The host's "surfaceAvailable" command: the device to show and the size of the view that its
 * Surface fills.
 */
public class MediaCallSurfaceAvailableParam extends MediaControlParam {
    public int viewWidth;
    public int viewHeight;

    /** A command for the debug screen: its surface at the given index, of the rect's size. */
    public static MediaCallSurfaceAvailableParam createDemoParam(int surfaceIndex, Rect rect) {
        MediaCallSurfaceAvailableParam param = new MediaCallSurfaceAvailableParam();
        param.functionName = "surfaceAvailable";
        param.viewWidth = rect.width();
        param.viewHeight = rect.height();
        return param;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public String toString() {
        return super.toString() + "{view=" + viewWidth + "x" + viewHeight + '}';
    }
}
