/*
 * Steps the guide tips forward: each click hides the tapped tip and shows the next one, keeping
 * the fragment's currentGuideTip and guideShowing in step.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class SlideGuideClickListener implements View.OnClickListener {
    final SpecialVideoFragment fragment;

    SlideGuideClickListener(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void onClick(View view) {
        // Guide tips are shown one after another until the last one is dismissed
        view.setVisibility(View.GONE);
        // The order is slideGuideRl, then pipFloatViewTip, then firstTalkTip, and the tapped view
        // is matched by identity.
        if (view == this.fragment.slideGuideRl) {
            this.fragment.pipFloatViewTip.setVisibility(View.VISIBLE);
            this.fragment.currentGuideTip = this.fragment.pipFloatViewTip;
        } else if (view == this.fragment.pipFloatViewTip) {
            this.fragment.firstTalkTip.setVisibility(View.VISIBLE);
            this.fragment.currentGuideTip = this.fragment.firstTalkTip;
        } else {
            // Any other view, firstTalkTip included, ends the guide: no tip is current any more
            // and guideShowing becomes false.
            this.fragment.currentGuideTip = null;
            this.fragment.guideShowing = false;
        }
    }
}
