/*
 * Callback that passes a FlipType to the view.
 */
package com.zendanor.video.device.view;

import com.velravik.sdk.device.constant.FlipType;
import com.zendanor.video.base.view.BaseCallback;

public interface FlipView extends BaseCallback{
    void setFlipType(FlipType flipType);
}
