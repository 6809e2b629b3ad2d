package com.garviza.huawei.remote.mediacontrol;

/**
 * The host's "surfaceChanged" command: the device whose Surface changed size.
 */
public class MediaCallSurfaceChangedParam extends MediaControlParam {
}
