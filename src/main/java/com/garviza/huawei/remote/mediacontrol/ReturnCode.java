/*
 * Integer result codes for media control operations: 1xx success codes pair with 2xx error codes,
 * where each ERR value is its SUCCESS partner plus 100, as in SUCCESS_PREPARE 100 and ERR_PREPARE
 * 200.
 */
package com.garviza.huawei.remote.mediacontrol;

public final class ReturnCode {
    public static final int SUCCESS_NOTIFY_MESSAGE = 0;
    public static final int SUCCESS_PREPARE = 100;
    public static final int SUCCESS_SURFACE_AVAILABLE = 101;
    public static final int SUCCESS_START_PLAY = 102;
    public static final int SUCCESS_SUBSCRIBE = 103;

    public static final int ERR_PREPARE = 200;
    public static final int ERR_SURFACE_AVAILABLE = 201;

    public static final int SUCCESS_SURFACE_CHANGED = 104;
    public static final int SUCCESS_SURFACE_DESTROYED = 105;
    public static final int ERR_START_PLAY = 202;
    public static final int ERR_SUBSCRIBE = 203;
    public static final int ERR_SURFACE_CHANGED_ERR = 204;
    public static final int ERR_SURFACE_DESTROYED_ERR = 205;
    public static final int SUCCESS_PAUSE_PLAY = 106;
    public static final int ERR_PAUSE_PLAY = 206;
    public static final int SUCCESS_STOP_PLAY = 107;
    public static final int ERR_STOP_PLAY = 207;

    /**
     * Playback errors take 210 and 211, outside the SUCCESS/ERR pairing.
     */
    public static final int ERR_PLAY_BACK = 210;
    public static final int ERR_PLAY_BACK_NO_ACCESS_ID = 211;

    /**
     * The start-play detail codes below extend ERR_START_PLAY 202 with two more digits, 20201 to
     * 20205.
     */
    public static final int STATE_CHECK_ERROR = 500;

    /**
     * TOS_AGREED shares the value 0 with SUCCESS_NOTIFY_MESSAGE, so the number alone cannot tell
     * them apart.
     */
    public static final int TOS_AGREED = 0;
    public static final int TOS_NOT_AGREED = 400;

    //start play err code
    public static final int ERR_START_PLAY_ERR_NETWORK = 20201;
    public static final int ERR_START_PLAY_ERR_OFFLINE = 20202;
    public static final int ERR_START_PLAY_ERR_SLEEP = 20203;
    public static final int ERR_START_PLAY_ERR_OWNERSHIP = 20204;
    public static final int ERR_START_PLAY_ERR_OVERLOADED = 20205;
}
