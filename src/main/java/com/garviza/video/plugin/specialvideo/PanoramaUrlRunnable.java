package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import com.garviza.video.plugin.R;
import com.bumptech.glide.c_2;
import com.bumptech.glide.f.i;
import com.bumptech.glide.load.a.s;
import com.zendanor.video.base.context.BaseApplication;

class PanoramaUrlRunnable implements Runnable {
    final SpecialVideoFragment fragment;
    final String url;

    PanoramaUrlRunnable(SpecialVideoFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        // A null or empty URL leaves the stored panorama URL unchanged and only shows the
        // placeholder.
        if (!TextUtils.isEmpty(url)) {
            // The URL is recorded and the placeholder hidden before the image load is started into
            // the overall view.
            fragment.panoramaUrl = url;
            fragment.setPlaceholderVisible(false);
            i options = new i().e(R.drawable.first_panorama)
                    .b(R.drawable.first_panorama)
                    .b(true);
            options = options.a(s.b);
            c_2.c(BaseApplication.context).load(url)
                    .a(options)
                    .a(fragment.overall);
        } else {
            fragment.setPlaceholderVisible(true);
        }
    }
}
