/*
 * Declares three constants, LIVE, CLOUND and EMMC, in that ordinal order.
 */
package com.fenravio.libijkplayer.report.status;

public enum VideoSource {
    LIVE,
    CLOUND,
    EMMC
}
