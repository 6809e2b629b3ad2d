package com.garviza.video.plugin.c314.nps.beans;

/**
 * One answer that a question offers.
 */
public class NpsOption {
    private String content;

    public String getContent() {
        return content;
    }
}
