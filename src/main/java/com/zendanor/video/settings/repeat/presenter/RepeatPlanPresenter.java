package com.zendanor.video.settings.repeat.presenter;

/**
 * Fills the repeat choice screen.
 */
public interface RepeatPlanPresenter {
    void start();
}
