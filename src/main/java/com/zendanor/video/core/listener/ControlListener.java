package com.zendanor.video.core.listener;

/**
 * What a player reports its results to; the kinds of result are the sub-interfaces.
 */
public interface ControlListener {
}
