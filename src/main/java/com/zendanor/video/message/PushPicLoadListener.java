/*
 * A Glide request listener for MsgPicActivity's alarm picture. Failures are logged, and a loaded
 * drawable is set on the activity's photo view on the UI thread.
 */
package com.zendanor.video.message;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garviza.foundation.logger.Log;

/**
 * Puts the loaded alarm picture into the photo view; a failed load keeps the placeholder.
 */
class PushPicLoadListener implements RequestListener<Drawable> {
    final MsgPicActivity activity;

    PushPicLoadListener(MsgPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.w("MsgPicActivity", "load push picture failed: " + e);
        // Returning false leaves the failure to Glide's usual handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Posted to the UI thread, since the view may only be touched there.
        activity.runOnUiThread(() -> activity.mPhotoView.setImageDrawable(resource));
        // Returning false also lets Glide deliver the drawable to the request's own target.
        return false;
    }
}
