/*
 * Records the first player surface for the activity: when the holder's surface is created, its
 * Surface and frame rectangle go into the activity's static maps under key 0, while size changes
 * and destruction are only logged.
 */
package com.garviza.video.plugin.debug;

import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

class HomeSecuritySurfaceCallback implements SurfaceHolder.Callback {
    final HomeSecurityActivity activity;

    HomeSecuritySurfaceCallback(HomeSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width,
            int height) {
        Log.d("HomeSecurityActivity", "surfaceChanged 0 width=" + width + ",height=" + height);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Log.d("HomeSecurityActivity",
              "surfaceCreated 0 width=" + activity.player1View.getWidth()
                      + ",height=" + activity.player1View.getHeight());
        // Key 0 ties this holder to the first player slot; each new creation overwrites the
        // earlier entries under that key.
        HomeSecurityActivity.surfaces.put(0, holder.getSurface());
        HomeSecurityActivity.rects.put(0, holder.getSurfaceFrame());
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        Log.d("HomeSecurityActivity", "surfaceDestroyed 0");
    }
}
