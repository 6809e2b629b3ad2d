package com.zendanor.video.image.cache;

import com.bumptech.glide.Glide;
import com.zendanor.video.base.context.BaseApplication;

/**
 * The thumbnails that the timeline screens load through Glide; cleanup frees those held in
 * memory when a screen goes.
 */
public enum ThumbCache {
    INSTANCE;

    public void cleanup() {
        Glide.get(BaseApplication.appContext).clearMemory();
    }
}
