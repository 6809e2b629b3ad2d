/*
 * Toggles the direction pad. The tag on nextImage holds the state as an Integer, 0 for hidden and
 * 1 for shown. Each run flips it and swaps the icon and the rocker view's visibility together; the
 * tag must already hold an Integer or the cast throws.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import com.garviza.video.plugin.R;

class RemoteToggleTask implements Runnable {
    final IJKPlayerFragment fragment;

    RemoteToggleTask(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 判断当前方向按钮/遥控器是否为显示状态
        if ((int) fragment.binding.nextImage.getTag() == 0) {
            // 显示状态
            fragment.binding.nextImage.setTag(1);
            fragment.binding.nextImage.setImageResource(R.drawable.ic_yaokong_blue);
            fragment.binding.rockerView.setVisibility(View.VISIBLE);
        } else {
            // 隐藏状态
            fragment.binding.nextImage.setTag(0);
            fragment.binding.nextImage.setImageResource(R.drawable.ic_yaokong2);
            fragment.binding.rockerView.setVisibility(View.GONE);
        }
    }
}
