/*
 * Declares a single call that asks for a device's infrared night mode, given its device id.
 */
package com.zendanor.video.settings.configure.presenter;

public interface IrNightPresenter {
    void getIRState(String deviceId);
}
