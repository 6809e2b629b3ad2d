package com.zendanor.video.message.view;

/**
 * The screen that selects and deletes alarm messages.
 */
public interface DeleteMessageView extends MessageView {
}
