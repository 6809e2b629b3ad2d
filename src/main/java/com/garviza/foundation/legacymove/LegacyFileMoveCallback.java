/*
 * Passes move-task notifications back to LegacyFileMoveHelper. The start notification is ignored
 * and per-file errors are only logged. The end notification clears the helper's moving flag and
 * task, then drains its queued callbacks.
 */
package com.garviza.foundation.legacymove;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.logger.Log;

class LegacyFileMoveCallback implements FileMoveListener {

    final LegacyFileMoveHelper helper;

    LegacyFileMoveCallback(LegacyFileMoveHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFileMoveStart(AccountInfo info) {

    }


    @Override
    public void onFileMoveTaskError(AccountInfo info, @NonNull Throwable t) {
        Log.save("LegacyFileMoveHelper", "onFileMoveTaskError, e=" + t.getMessage());

    }

    @Override
    public void onFileMoveEnd(@Nullable Throwable e) {
        String msg = e != null ? e.getMessage() : "success";
        // Cleared before draining, so addCallback calls made during or after the drain run right
        // away.
        helper.moving = false;
        long coastTime = System.currentTimeMillis() - helper.startTime;
        helper.task = null;
        Log.save("LegacyFileMoveHelper", "onFileMoveEnd, msg=" + msg + ", cost=" + coastTime);
        helper.notifyCallbacks();
    }
}
