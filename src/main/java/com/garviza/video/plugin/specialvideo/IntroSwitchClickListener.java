/*
 * Click handler that replaces one intro step with the next: the PTZ intro view is set to GONE and
 * the time-ruler intro view is made VISIBLE. Both views are passed in at construction, so the
 * listener acts on exactly those instances.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.garviza.video.plugin.c314.intro.PtzIntroView;
import com.garviza.video.plugin.c314.intro.TimeRulerIntroView;

class IntroSwitchClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final PtzIntroView ptzIntro;
    final TimeRulerIntroView timeRulerIntro;

    IntroSwitchClickListener(SpecialVideoFragment2 specialVideoFragment2, PtzIntroView ptzIntroView, TimeRulerIntroView timeRulerIntroView) {
        this.fragment = specialVideoFragment2;
        this.ptzIntro = ptzIntroView;
        this.timeRulerIntro = timeRulerIntroView;
    }

    @Override
    public void onClick(View view) {
        this.ptzIntro.setVisibility(View.GONE);
        this.timeRulerIntro.setVisibility(View.VISIBLE);
    }
}
