/*
 * Delivers a single ResultData to the implementer through onResult.
 */
package com.velravik.player.listener;

import lib.ext.base.core.data.ResultData;

public interface ResultCallback {
    void onResult(ResultData result);
}
