package com.zendanor.video.base.view;

/**
 * The common type of the views, callbacks and listeners that presenters report to.
 */
public interface BaseCallback {
}
