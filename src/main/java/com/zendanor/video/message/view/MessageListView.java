package com.zendanor.video.message.view;

/**
 * The record screen's alarm message list.
 */
public interface MessageListView extends MessageView {
}
