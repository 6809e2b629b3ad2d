/*
 * Runnable for a finished panorama draw. It hides the progress indicator, shows a completion
 * toast, hides the empty view and loads the new image from imageUrl into the fragment's overall
 * view.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaLoadSuccessTask implements Runnable {
    private final SpecialVideoFragment fragment;
    private final String imageUrl;

    PanoramaLoadSuccessTask(SpecialVideoFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        Log.d("registerPanorama", "into runOnUiThread");
        fragment.hideDrawProgress();
        ToastUtil.showToast(BaseApplication.context, R.string.draw_panorama_end);
        fragment.showPanoramaEmptyView(false);
        // With no activity, loading is skipped, but the empty view was already hidden above, so
        // the view keeps whatever it showed before.
        if (fragment.getActivity() != null) {
            // Both caches are disabled so the freshly drawn image replaces any earlier copy at the
            // same address. panorama_bg fills the view while loading and on error.
            Glide.with(fragment.getActivity()).load(imageUrl).apply(new RequestOptions().error(R.drawable.panorama_bg)
                    .placeholder(R.drawable.panorama_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(fragment.overall);
        }
        Log.d("registerPanorama", "into runOnUiThread 2");
        Log.d("registerPanorama", "into runOnUiThread 3");
    }
}
