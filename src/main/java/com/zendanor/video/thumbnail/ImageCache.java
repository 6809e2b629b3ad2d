/*
 * Looks a picture up in memory first, then on disk, and copies a disk hit back into memory; writes
 * go to both. One instance is shared, built from the application context of the first caller.
 */
package com.zendanor.video.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The pictures of alarm messages, by push id: kept in memory and in the app's cache folder, so
 * they survive a restart.
 */
public class ImageCache {
    private static ImageCache instance;

    /**
     * The limit is 8 MiB counted in bytes through sizeOf, so the least recently used bitmaps leave
     * memory once their pixel bytes pass it.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final File dir;

    private ImageCache(Context context) {
        dir = new File(context.getCacheDir(), "msg_images");
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    private File fileOf(String key) {
        // '/' becomes '_' so the key stays one file name; "a/b" and "a_b" therefore share a file.
        return new File(dir, String.valueOf(key).replace('/', '_') + ".jpg");
    }

    public boolean contains(String key) {
        return key != null && (memory.get(key) != null || fileOf(key).isFile());
    }

    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = memory.get(key);
        if (bitmap == null && fileOf(key).isFile()) {
            // decodeFile gives null for a file it cannot read, and null is then returned.
            bitmap = BitmapFactory.decodeFile(fileOf(key).getAbsolutePath());
            if (bitmap != null) {
                memory.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        memory.put(key, bitmap);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            // Stored as JPEG at quality 90, so a copy read back from disk is lossy and has no
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The picture stays in memory only.
        }
    }
}
