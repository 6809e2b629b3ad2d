/*
 * Empty implementation of the member-less WarningMessageMarker interface.
 */
package com.garviza.video.plugin.c314.message.warning;

public class DefaultWarningMessageMarker implements WarningMessageMarker {
    public DefaultWarningMessageMarker() {
    }
}
