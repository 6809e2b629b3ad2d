package com.zendanor.video.settings.frame.view;

/**
 * Screen that shows a device's video quality.
 */
public interface QualityView {
    void onQualityChanged(int quality);

    void onQualityUpdated(int quality);

    void onError(String message);
}
