package com.garviza.video.plugin.debug;

import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Watches the first player surface; only creation updates the activity's static maps, under key 0.
 */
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
        // Surface and frame share key 0, so a later create replaces both entries for that slot.
        Map surfaces = HomeSecurityActivity.surfaces;
        Integer index = 0;
        surfaces.put(index, holder.getSurface());
        HomeSecurityActivity.rects.put(index, holder.getSurfaceFrame());
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        Log.d("HomeSecurityActivity", "surfaceDestroyed 0");
    }
}
