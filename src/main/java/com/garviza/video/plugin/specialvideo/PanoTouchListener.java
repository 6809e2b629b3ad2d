/*
 * Moves the pano strip in response to touches. Between panoMinX and panoMaxX the coverOverall
 * thumbnail follows the finger, and a release or cancel scrolls the pano to that point. Past
 * either bound, the pano scrolls to that bound. Two overflow counters on the fragment limit each
 * run of out-of-range events to one scroll.
 */
package com.garviza.video.plugin.specialvideo;

import lib.common.base.ui.util.display.DensityUtil;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.zendanor.video.base.context.BaseApplication;

class PanoTouchListener implements View.OnTouchListener {
    final SpecialVideoFragment fragment;

    PanoTouchListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        if (rawX >= fragment.panoMinX && rawX <= fragment.panoMaxX) {
            // Resetting both counters here lets the next trip past an edge scroll again.
            fragment.leftOverflowCount = 0;
            fragment.rightOverflowCount = 0;

            // Centres the thumbnail on the finger, then keeps its left edge between panoMinX and
            // panoMaxX minus its width; e.g. rawX 500, width 200 and range 100 to 900 give 400,
            // which lies inside 100 to 700 and so stays.
            int overAllX = rawX - fragment.coverOverall.getWidth() / 2;
            if (overAllX <= fragment.panoMinX) {
                overAllX = fragment.panoMinX;
            } else if (overAllX > fragment.panoMaxX - fragment.coverOverall.getWidth()) {
                overAllX = fragment.panoMaxX - fragment.coverOverall.getWidth();
            }

            // 小图跟着手指变化
            fragment.coverOverall.setX(overAllX - DensityUtil.dp2px(BaseApplication.context, 15.0F));

            Log.d("panomove", "event.getAction() : " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.d("SpecialVideoFragment", "-------pano------------overAllX=" + overAllX);
                // The pano target sits 30 dp left of the raw touch point and does not depend on
                // the clamped thumbnail position.
                int panoX = rawX - DensityUtil.dp2px(BaseApplication.context, 30.0F);
                fragment.scrollPano(panoX, 114);
            }
        } else if (rawX < fragment.panoMinX) {
            // only the first touch beyond the left bound moves the pano
            if (fragment.leftOverflowCount <= 0) {
                fragment.scrollPano(fragment.panoMinX, 114);
            }
            fragment.leftOverflowCount++;
        } else if (rawX > fragment.panoMaxX) {
            if (fragment.rightOverflowCount <= 0) {
                fragment.scrollPano(fragment.panoMaxX, 114);
            }
            fragment.rightOverflowCount++;
        }
        return true;
    }
}
