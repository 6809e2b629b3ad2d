/*
 * Accepts a regular file whose lower-cased name ends in .mp4 and whose name contains one of the
 * task's non-empty fileNames entries; a null fileNames list rejects every file.
 */
package com.garviza.foundation.legacymove;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the legacy recording files of the task's qualified devices (a file whose name holds one of
 * their ids).
 */
class RecordingFileFilter implements FileFilter {
    private static final String[] EXTENSIONS = {".mp4"};
    final LegacyFilesMoveTask task;

    RecordingFileFilter(LegacyFilesMoveTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile() || task.fileNames == null) {
            return false;
        }
        String name = file.getName();
        boolean typeMatches = false;
        for (String extension : EXTENSIONS) {
            typeMatches |= name.toLowerCase().endsWith(extension);
        }
        if (!typeMatches) {
            return false;
        }
        // This is a case-sensitive substring test: an entry abc accepts cam_abc_1.mp4 but not
        // cam_ABC_1.mp4.
        for (String device : task.fileNames) {
            if (device != null && !device.isEmpty() && name.contains(device)) {
                return true;
            }
        }
        return false;
    }
}
