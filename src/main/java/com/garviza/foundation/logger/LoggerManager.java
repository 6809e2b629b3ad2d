/*
 * Owns the file side of logging. The last built instance becomes the static current logger that
 * Log reaches; it filters lines by level, echoes them to logcat, and gathers them in a text buffer
 * that is written in chunks to a per-day file, plain or encrypted. Before any instance is built,
 * lines go to logcat only.
 */
package com.garviza.foundation.logger;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sets up the app's file logger: a folder of daily log files, written through a
 * {@link LogExecutor}; with a public key, each file starts with a line holding its AES key
 * wrapped with that RSA key, and each written chunk is one line of "iv:ciphertext" (Base64).
 */
public final class LoggerManager {

    /**
     * Each level carries its android.util.Log priority, so the level check is a plain number
     * compare, from VERBOSE 2 to ERROR 6.
     */
    public enum Level {
        VERBOSE(android.util.Log.VERBOSE),
        DEBUG(android.util.Log.DEBUG),
        INFO(android.util.Log.INFO),
        WARN(android.util.Log.WARN),
        ERROR(android.util.Log.ERROR);

        final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Counted in buffer characters, not bytes; reaching 8192 triggers a write.
     */
    private static final int BUFFER_LIMIT = 8 * 1024;
    /**
     * Replaced by each build; the static methods read it once into a local so that one call works
     * on a single instance.
     */
    private static volatile LoggerManager current;

    private final File rootDir;
    private final String prefix;
    private final boolean logcat;
    private final boolean debugTracer;
    private final Level level;
    private final LogExecutor executor;
    private final PublicKey publicKey;
    private final StringBuilder buffer = new StringBuilder();
    /**
     * SimpleDateFormat is not thread-safe, so dayFormat is used only inside synchronized
     * fileForNow and timeFormat only under the buffer lock.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    private File currentFile;
    /**
     * The AES key of currentFile, null until its KEY line is written; a new instance starts with
     * null, so a restart on the same day appends a fresh KEY line that applies to the chunks after
     * it.
     */
    private byte[] fileKey;

    private LoggerManager(Builder builder) {
        Context context = builder.context;
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // folder is used then.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        rootDir = new File(base, builder.folder);
        prefix = builder.prefix;
        logcat = builder.logcat;
        debugTracer = builder.debugTracer;
        level = builder.level;
        executor = builder.executor;
        publicKey = parsePublicKey(builder.publicKey);
    }

    static void log(Level lvl, String tag, String msg, Throwable tr, boolean save) {
        LoggerManager manager = current;
        // Logcat gets lines without any level filter, even before a logger is built.
        if (manager == null || manager.logcat) {
            String text = tr == null ? msg : msg + '\n' + android.util.Log.getStackTraceString(tr);
            android.util.Log.println(lvl.priority, tag, text == null ? "null" : text);
        }
        // save skips the level check; with the default DEBUG level, a VERBOSE (2) line stays out
        // of the file while DEBUG (3) and higher go in.
        if (manager != null && (save || lvl.priority >= manager.level.priority)) {
            manager.append(lvl, tag, msg, tr, save);
        }
    }

    static boolean isDebugTracerEnabled() {
        LoggerManager manager = current;
        return manager != null && manager.debugTracer;
    }

    static File getRootDir() {
        LoggerManager manager = current;
        return manager == null ? null : manager.rootDir;
    }

    static File getCurrentLogFile() {
        LoggerManager manager = current;
        return manager == null ? null : manager.fileForNow();
    }

    static void flush() {
        LoggerManager manager = current;
        if (manager != null) {
            manager.submit();
        }
    }

    private void append(Level lvl, String tag, String msg, Throwable tr, boolean save) {
        boolean full;
        synchronized (buffer) {
            buffer.append(timeFormat.format(new Date())).append(' ')
                    .append(lvl.name().charAt(0)).append('/').append(tag).append(": ").append(msg).append('\n');
            if (tr != null) {
                buffer.append(android.util.Log.getStackTraceString(tr)).append('\n');
            }
            full = buffer.length() >= BUFFER_LIMIT;
        }
        // save pushes out all buffered lines, earlier ones included; otherwise lines wait for a
        // full buffer or flush.
        if (save || full) {
            submit();
        }
    }

    private void submit() {
        final String chunk;
        // The buffer is taken and cleared under the lock, but the write runs outside it, either on
        // the executor or on the caller's thread when there is none.
        synchronized (buffer) {
            if (buffer.length() == 0) {
                return;
            }
            chunk = buffer.toString();
            buffer.setLength(0);
        }
        Runnable write = () -> write(chunk);
        if (executor != null) {
            executor.execute(write);
        } else {
            write.run();
        }
    }

    /**
     * The name is the prefix, then the current yyyyMMdd, then .log, so the first write of a new
     * day starts a new file; a new file clears fileKey so that it gets its own KEY line.
     */
    private synchronized File fileForNow() {
        File file = new File(rootDir, prefix + dayFormat.format(new Date()) + ".log");
        if (!file.equals(currentFile)) {
            currentFile = file;
            fileKey = null;
        }
        return file;
    }

    private synchronized void write(String chunk) {
        File file = fileForNow();
        // If the folder cannot be made, the chunk is dropped without a warning.
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            if (publicKey == null) {
                out.write(chunk.getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The key is stored only after its RSA-wrapped form is written, so if wrapping fails
            // the next chunk tries again.
            if (fileKey == null) {
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.ENCRYPT_MODE, publicKey);
                out.write(("KEY:" + Base64.encodeToString(rsa.doFinal(key), Base64.NO_WRAP) + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                fileKey = key;
            }
            // A fresh random IV per chunk lets each line be decrypted on its own with the file
            // key.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fileKey, "AES"), new IvParameterSpec(iv));
            byte[] data = aes.doFinal(chunk.getBytes(StandardCharsets.UTF_8));
            out.write((Base64.encodeToString(iv, Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(data, Base64.NO_WRAP) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException | java.security.GeneralSecurityException e) {
            // A failure loses this chunk, since the buffer was already cleared.
            android.util.Log.w("LoggerManager", "write log failed", e);
        }
    }

    /** Deletes the log files last written more than the given number of days ago. */
    public void deleteOldLogs(int days) {
        // The cutoff is fixed at call time; with days 7, files modified more than 604,800,000 ms
        // before now are deleted, and only those named with the prefix.
        long limit = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        Runnable clean = () -> {
            File[] files = rootDir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(prefix) && file.lastModified() < limit) {
                    file.delete();
                }
            }
        };
        if (executor != null) {
            executor.execute(clean);
        } else {
            clean.run();
        }
    }

    private static PublicKey parsePublicKey(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        // Two hex characters make one byte, so 0a1b becomes 10 and 27; the bytes are read as an
        // X.509-encoded RSA public key.
        byte[] der = new byte[hex.length() / 2];
        for (int i = 0; i < der.length; i++) {
            der[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (java.security.GeneralSecurityException e) {
            android.util.Log.w("LoggerManager", "bad public key, logs are written plain", e);
            return null;
        }
    }

    public static final class Builder {
        private final Context context;
        private boolean logcat = true;
        private boolean debugTracer;
        private Level level = Level.DEBUG;
        private String folder = "Log";
        private String prefix = "log_";
        private LogExecutor executor;
        private String publicKey;

        public Builder(Context context) {
            // Keeps the application context when there is one, because the built logger lives on
            // in a static field.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder enableLogcat(boolean enable) {
            this.logcat = enable;
            return this;
        }

        public Builder enableDebugTracer(boolean enable) {
            this.debugTracer = enable;
            return this;
        }

        public Builder level(Level level) {
            this.level = level;
            return this;
        }

        public Builder folder(String folder) {
            this.folder = folder;
            return this;
        }

        public Builder logFilePrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder logTaskExecutor(LogExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder encryptWithPublicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        /** Builds the logger and makes it the one that {@link Log} writes through. */
        public LoggerManager build() {
            LoggerManager manager = new LoggerManager(this);
            // The last build wins: from then on, Log calls reach only this instance.
            current = manager;
            return manager;
        }
    }
}
