package com.garviza.huawei.remote.mediacontrol;

/**
 * The host's "surfaceDestroyed" command: the device whose Surface is gone.
 */
public class MediaCallSurfaceDestroyedParam extends MediaControlParam {

    /** A command for the debug screen. */
    public static MediaCallSurfaceDestroyedParam createDemoParam(int surfaceIndex) {
        MediaCallSurfaceDestroyedParam param = new MediaCallSurfaceDestroyedParam();
        param.functionName = "surfaceDestroyed";
        return param;
    }
}
