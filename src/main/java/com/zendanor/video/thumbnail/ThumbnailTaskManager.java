package com.zendanor.video.thumbnail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.thumbnail.task.ThumbnailTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the pictures of alarm messages one after another into the ImageCache, and
 * broadcasts "ACTION_RESULT" with EXTRA_RESULT_CODE (0 when saved) and EXTRA_RESULT_ID (the push
 * id) for each.
 */
public class ThumbnailTaskManager {
    public static final String ACTION_RESULT = "ACTION_RESULT";
    private static final String TAG = "ThumbnailTaskManager";
    private static ThumbnailTaskManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<>();

    public static synchronized ThumbnailTaskManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailTaskManager();
        }
        return instance;
    }

    /**
     * A task whose push id is already waiting is dropped.
     */
    public void addTask(final ThumbnailTask task) {
        synchronized (pending) {
            if (!pending.add(task.id)) {
                return;
            }
        }
        executor.execute(() -> {
            int code = download(task) ? 0 : -1;
            synchronized (pending) {
                pending.remove(task.id);
            }
            Intent intent = new Intent(ACTION_RESULT);
            intent.putExtra("EXTRA_RESULT_CODE", code);
            intent.putExtra("EXTRA_RESULT_ID", task.id);
            BaseApplication.appContext.sendBroadcast(intent);
        });
    }

    /**
     * Fetches the message's picture into the ImageCache on the calling thread; false when it has
     * none or it can't be read.
     */
    boolean download(ThumbnailTask task) {
        String path = task.pushMsg == null ? null : task.pushMsg.getAttPath();
        if (path == null || !path.startsWith("http")) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return false;
                }
                ImageCache.getInstance(BaseApplication.appContext).putBitmap(task.id, bitmap);
                return true;
            }
        } catch (Exception e) {
            Log.w(TAG, "download " + task.id + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
