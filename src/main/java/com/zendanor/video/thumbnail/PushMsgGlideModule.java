/*
 * Registers a Glide loader that turns an alarm message (PushMsg) into a Bitmap. For each message,
 * the loader returns a load keyed by the push id, backed by a PushPicFetcher. The fetcher looks
 * the picture up in ImageCache under PushImageNames' key. When the picture is absent, it downloads
 * it on the same thread through ThumbnailTaskManager, then reports the cached bitmap or a failure.
 */
package com.zendanor.video.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.image.util.PushImageNames;
import com.zendanor.video.thumbnail.task.ThumbnailTask;

import java.io.IOException;

/**
 * Lets Glide load an alarm message (Glide.with(..).load(pushMsg)): its picture comes from the
 * ImageCache, fetched first by the ThumbnailTaskManager when it is not there. Named in the
 * manifest's meta-data as a GlideModule.
 */
public class PushMsgGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The loaders are given the application context, so they never hold the shorter-lived
        // context passed in here.
        final Context appContext = context.getApplicationContext();
        registry.append(PushMsg.class, Bitmap.class, new ModelLoaderFactory<PushMsg, Bitmap>() {
            @NonNull
            @Override
            public ModelLoader<PushMsg, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new PushMsgLoader(appContext);
            }

            @Override
            public void teardown() {
            }
        });
    }

    static class PushMsgLoader implements ModelLoader<PushMsg, Bitmap> {
        final Context context;

        PushMsgLoader(Context context) {
            this.context = context;
        }

        @Override
        public LoadData<Bitmap> buildLoadData(@NonNull PushMsg pushMsg, int width, int height, @NonNull Options options) {
            // The source key is the push id as text, so each load of the same message shares this
            // key whatever size is asked.
            return new LoadData<>(new ObjectKey(String.valueOf(pushMsg.getPushId())), new PushPicFetcher(context, pushMsg));
        }

        @Override
        public boolean handles(@NonNull PushMsg pushMsg) {
            // A message without a push id is refused here, so buildLoadData never turns a null id
            // into text.
            return pushMsg.getPushId() != null;
        }
    }

    static class PushPicFetcher implements DataFetcher<Bitmap> {
        final Context context;
        final PushMsg pushMsg;

        PushPicFetcher(Context context, PushMsg pushMsg) {
            this.context = context;
            this.pushMsg = pushMsg;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
            String key = PushImageNames.getImageKey(pushMsg.getPushId());
            ImageCache cache = ImageCache.getInstance(context);
            // On a cache miss, the package-private download runs on this same thread instead of
            // the queued addTask. That way the cache read below sees its result.
            if (!cache.contains(key)) {
                ThumbnailTaskManager.getInstance().download(new ThumbnailTask(key, System.currentTimeMillis(), pushMsg));
            }
            // Null here means the message had no http picture, the download or decode failed, or
            // the cache gave nothing back.
            Bitmap bitmap = cache.getBitmap(key);
            if (bitmap != null) {
                callback.onDataReady(bitmap);
            } else {
                callback.onLoadFailed(new IOException("no picture for message " + key));
            }
        }

        /**
         * Nothing to release: loadData finishes before returning and keeps no stream or connection
         * open.
         */
        @Override
        public void cleanup() {
        }

        /**
         * Empty, so a download already started by loadData runs to its end.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Bitmap> getDataClass() {
            return Bitmap.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL because the bitmap is always handed over from ImageCache, even
            // right after loadData downloaded it.
            return DataSource.LOCAL;
        }
    }
}
