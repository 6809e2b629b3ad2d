package com.zendanor.video.base.beans;

/**
 * An EventBus event: a command name and its typed data.
 */
public class EventBusData<T> {
    private final String cmd;
    private final T data;

    public EventBusData(String cmd, T data) {
        this.cmd = cmd;
        this.data = data;
    }

    public String getCmd() {
        return cmd;
    }

    public T getData() {
        return data;
    }
}
