/*
 * Quality popup item listener for a SpecialVideoFragment. A quality from 0 to 100 inclusive goes
 * to the quality presenter for the fragment's device with the last flag true. Values such as -1 or
 * 101 are ignored, and the popup closes either way.
 */
package com.garviza.video.plugin.specialvideo;

import android.widget.PopupWindow;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityPopupWindow;

class VideoQualityItemListener2 implements VideoQualityPopupWindow.OnItemClickListener {
    final SpecialVideoFragment fragment;

    VideoQualityItemListener2(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PopupWindow popWin, int quality) {
        Log.d("SpecialVideoFragment", "showVideoQualityWindow, onItemClick, q=" + quality);
        if (quality <= 100 && quality >= 0) {
            fragment.qualityPresenter.setVideoQuality(this.fragment.device, quality, true);
        }
        popWin.dismiss();
    }
}
