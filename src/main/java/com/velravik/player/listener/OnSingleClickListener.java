package com.velravik.player.listener;

/**
 * A single click on a screen.
 */
public interface OnSingleClickListener extends ViewClickListener {
}
