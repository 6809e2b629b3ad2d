package com.garviza.video.plugin.specialvideo;

import com.zendanor.video.base.context.BaseVideoFragment2;

/**
 * The live page built on the VideoPlayer widget, with the cloud and SD card recordings on a time
 * ruler below the video.
 */
public class IpcVideoFragment extends BaseVideoFragment2 {
    static String TAG = "IpcVideoFragment";
}
