package com.garviza.video.plugin.c314.message.contentpickview;

/**
 * Told when a tap picks or unpicks one of the view's items.
 */
public interface PickListener {
    void onPickStateChanged(ContentTextView view, boolean picked);
}
