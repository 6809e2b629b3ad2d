/*
 * Runnable for a failed panorama draw. It stops drawing, hides the progress indicator and shows a
 * failure toast. If the fragment holds a panoramaUrl, it shows that stored image again and hides
 * the empty view; otherwise it shows the empty view.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaLoadFailureTask implements Runnable {
    private final SpecialVideoFragment fragment;

    PanoramaLoadFailureTask(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stopPanoramaDrawing();
        fragment.hideDrawProgress();
        ToastUtil.showToast(BaseApplication.context, R.string.draw_panorama_failure);
        if (!TextUtils.isEmpty(fragment.panoramaUrl)) {
            // getActivity returns null once the fragment is detached, so loading is skipped then,
            // but the empty view is still hidden below.
            if (fragment.getActivity() != null) {
                // Memory and disk caches are bypassed so the image is fetched fresh each time.
                // first_panorama shows while loading and on error.
                Glide.with(fragment.getActivity()).load(fragment.panoramaUrl).apply(new RequestOptions().error(R.drawable.first_panorama)
                        .placeholder(R.drawable.first_panorama).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(fragment.overall);
            }
            fragment.showPanoramaEmptyView(false);
        } else {
            fragment.showPanoramaEmptyView(true);
        }
    }
}
