package com.garviza.video.plugin.c314.nps.beans;

/**
 * The host's reply to an NPS request: a code ("200" on success) and its data.
 */
public class NpsResponse<T> {
    private String responseCode;
    private T responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public T getResponseData() {
        return responseData;
    }
}
