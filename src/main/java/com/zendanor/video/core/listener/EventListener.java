package com.zendanor.video.core.listener;

/**
 * Receives a player's events.
 */
public interface EventListener {
}
