package com.garviza.video.plugin;

/**
 * Data-binding variable ids of the app, one per variable that its layouts declare.
 */
public class BR {
    public static final int _all = 0;

    public static final int errorAction = 1;

    public static final int errorMessage = 2;

    public static final int errorVisibility = 3;

    public static final int loadingVisibility = 4;

    public static final int recordTime = 5;

    public static final int title = 6;

    public static final int formatClickListener = 7;
}
