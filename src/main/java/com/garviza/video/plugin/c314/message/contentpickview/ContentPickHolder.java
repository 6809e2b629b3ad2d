package com.garviza.video.plugin.c314.message.contentpickview;

import com.zendanor.video.message.model.AlarmMessage;

import java.util.List;

/**
 * Holds the messages that a content pick view offers.
 */
public interface ContentPickHolder {
    void setMessages(List<AlarmMessage> messages);
}
