/*
 * Receives the asynchronous result of DownloadManager's GET and streams the whole body into the
 * URL's cache file, then calls onComplete with that file. Unsuccessful statuses, network failures
 * and write errors are all routed through onFailure, which logs and calls onError. onComplete is
 * therefore reached only after the full body has been written.
 */
package com.fenravio.libijkplayer.download2;

import com.garviza.foundation.logger.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpFileCallback implements Callback {
    final DownloadManager manager;
    final String url;
    final DownloadCallback callback;

    HttpFileCallback(DownloadManager manager, String url, DownloadCallback callback) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("hyh", "onFailure  url=" + url + "--e=" + e.getMessage());
        callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closed here because this path returns before the try whose finally closes the response
        // on the normal path.
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("Unexpected HTTP status " + response.code()));
            return;
        }
        InputStream is = response.body().byteStream();
        File file = FileCacheManager.getInstance().getCacheFile(url);
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates any earlier content, so a repeated download starts from
            // an empty file.
            fos = new FileOutputStream(file);
            byte[] buf = new byte[10240];
            int sum;
            while ((sum = is.read(buf)) != -1) {
                fos.write(buf, 0, sum);
            }
            fos.close();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            response.close();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        callback.onComplete(file);
    }
}
