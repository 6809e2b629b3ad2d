/*
 * Steps a first-use guide in SpecialVideoFragment1 on each click. The tip held in touchView is
 * hidden and the next one is shown: slide guide, then pip tip, then talk tip. After the last tip,
 * or when none is set, touchView is cleared and the static needInterceptTouch flag is turned off.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.foundation.logger.Log;

class InterceptClickListener implements View.OnClickListener {
    final SpecialVideoFragment1 fragment;

    InterceptClickListener(SpecialVideoFragment1 specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("SpecialVideoFragment1", "interceptClickListener,onClick()");
        // With no tip to step through, interception ends at once.
        if (this.fragment.touchView == null) {
            SpecialVideoFragment1.needInterceptTouch = false;
            return;
        }
        // Step through the guide tips: slide guide -> pip tip -> talk tip -> done.
        this.fragment.touchView.setVisibility(View.GONE);
        if (this.fragment.touchView == this.fragment.slideGuideRl) {
            this.fragment.pipFloatViewTip.setVisibility(View.VISIBLE);
            this.fragment.touchView = this.fragment.pipFloatViewTip;
        } else if (this.fragment.touchView == this.fragment.pipFloatViewTip) {
            // The talk tip's position is updated before it is made visible.
            this.fragment.updateFirstTalkTipPosition();
            this.fragment.firstTalkTip.setVisibility(View.VISIBLE);
            this.fragment.touchView = this.fragment.firstTalkTip;
        } else {
            this.fragment.touchView = null;
            SpecialVideoFragment1.needInterceptTouch = false;
        }
    }
}
