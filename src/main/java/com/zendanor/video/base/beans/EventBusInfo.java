package com.zendanor.video.base.beans;

/**
 * An EventBus event: a numeric command and its data.
 */
public class EventBusInfo {
    private final int cmd;
    private final Object data;

    public EventBusInfo(int cmd, Object data) {
        this.cmd = cmd;
        this.data = data;
    }

    public int getCmd() {
        return cmd;
    }

    public Object getData() {
        return data;
    }
}
