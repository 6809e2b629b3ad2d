/*
 * Marker interface with no members; DefaultWarningMessageMarker implements it.
 */
package com.garviza.video.plugin.c314.message.warning;

public interface WarningMessageMarker {
}
