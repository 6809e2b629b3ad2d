package com.garviza.video.plugin.c314.message.contentpickview;

/**
 * Told the text of the item picked in a ContentPickView; an empty text means none is picked.
 */
public interface PickCallback {
    void onItemPicked(String text);
}
