package com.garviza.video.plugin.c314.message.contentpickview;

/**
 * A screen that fills a content pick holder with its messages.
 */
public interface ContentPickProvider {
    void bindContentPick(ContentPickHolder viewHolder);
}
