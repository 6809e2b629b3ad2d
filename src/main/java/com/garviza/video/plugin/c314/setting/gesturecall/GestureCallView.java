/*
 * Callbacks for a loaded mode, a saved mode and an error message.
 */
package com.garviza.video.plugin.c314.setting.gesturecall;

public interface GestureCallView {

    void onModeLoaded(int mode);

    void onModeSet(int mode);

    void onError(String error);
}
