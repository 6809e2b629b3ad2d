/*
 * Screen callbacks that FlipPresenter's subscribers call on the main thread after flip reads and
 * writes.
 */
package com.zendanor.video.settings.frame.view;

import com.velravik.sdk.device.constant.FlipType;
import com.zendanor.video.base.view.BaseCallback;

public interface FlipView extends BaseCallback{
    void onFlipSetSuccess();
    void onFlipLoaded(FlipType flips);
    void onError(String errorMsg);

}
