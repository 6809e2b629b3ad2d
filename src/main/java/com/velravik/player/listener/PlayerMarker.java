/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.velravik.player.listener;

public interface PlayerMarker {
}
