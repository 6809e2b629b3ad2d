/*
 * Runs the AccountInfo moves on its own thread, telling the listener when each one starts and
 * fails, and, after the last, the end with the last error seen. Each move makes the destination
 * folder if needed, tries a rename, and otherwise copies the bytes and deletes the source.
 */
package com.garviza.foundation.legacymove;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Moves the files one by one: a rename where it can, else a copy and delete.
 */
class FileMoveThread extends Thread {
    private final List<AccountInfo> tasks;
    private final FileMoveListener listener;

    FileMoveThread(List<AccountInfo> tasks, FileMoveListener listener) {
        super("FileMoveThread");
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public void run() {
        Throwable last = null;
        for (AccountInfo info : tasks) {
            listener.onFileMoveStart(info);
            try {
                move(info.source, info.destination);
            } catch (IOException e) {
                // A failure does not stop the loop; earlier errors reach the listener only per
                // task.
                last = e;
                listener.onFileMoveTaskError(info, e);
            }
        }
        listener.onFileMoveEnd(last);
    }

    private static void move(File source, File destination) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent.getName());
        }
        // renameTo can fail, for example between file systems; the copy path then takes over.
        if (source.renameTo(destination)) {
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // If the delete fails, both copies remain and the task counts as failed.
        if (!source.delete()) {
            throw new IOException("cannot delete " + source.getName());
        }
    }
}
