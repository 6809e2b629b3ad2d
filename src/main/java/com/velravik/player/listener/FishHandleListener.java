package com.velravik.player.listener;

/**
 * Set by screens that handle the fish-eye view themselves.
 */
public interface FishHandleListener {
}
