package com.garviza.foundation.legacymove;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears a {@link FileMoveThread}'s progress.
 */
interface FileMoveListener {

    void onFileMoveStart(AccountInfo info);

    void onFileMoveTaskError(AccountInfo info, @NonNull Throwable t);

    /** @param e the last error, or null when every file moved */
    void onFileMoveEnd(@Nullable Throwable e);
}
