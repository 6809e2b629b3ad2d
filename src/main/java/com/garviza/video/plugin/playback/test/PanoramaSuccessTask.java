/*
 * Runs when a panorama has been drawn. It tells the user, hides the overlay, loading and message
 * views, enables the draw button again, and loads the panorama image from the given URL into the
 * image view.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class PanoramaSuccessTask implements Runnable {
    final PanoramaController owner;
    final String url;

    PanoramaSuccessTask(PanoramaController panoramaView, String url) {
        owner = panoramaView;
        this.url = url;
    }

    @Override
    public void run() {
        ToastUtil.showToast(BaseApplication.instance, R.string.draw_panorama_end);
        owner.setOverDrawVisible(false);
        Log.w(owner.TAG, "onPanoramaSuccess");
        owner.binding.binding.padContainerLayout.loadingView.setVisibility(View.GONE);
        owner.binding.binding.padContainerLayout.messageView.setVisibility(View.GONE);
        owner.binding.binding.padContainerLayout.drawPanoramaButton.setEnabled(true);

        //显示图片
        Context ctx = VelravikApplication.getInstance().getApplicationContext();
        RequestOptions options = new RequestOptions();
        // Memory and disk caching are both off, so each load fetches the URL again; the default
        // panorama image shows while loading and when loading fails.
        options.error(R.drawable.panorama_default)//加载失败图片
                .placeholder(R.drawable.panorama_default)//占位符图片
                .skipMemoryCache(true)//跳过内存
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);

        Glide.with(ctx).load(url//图片URl
        ).apply(options).into(owner.binding.binding.padContainerLayout.panoramaImageView);//作用控件
    }
}
