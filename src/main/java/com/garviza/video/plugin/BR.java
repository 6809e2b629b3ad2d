package com.garviza.video.plugin;

/**
 * Data-binding variable ids of the app; its layouts declare no variables.
 */
public class BR {
    public static final int _all = 0;
}
