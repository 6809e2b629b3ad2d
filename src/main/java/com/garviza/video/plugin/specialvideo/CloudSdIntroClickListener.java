/*
 * On click, removes the cloud/SD intro view, shows the given frame layout and shows the player
 * controller view of SpecialVideoFragment2 again.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.FrameLayout;

import com.garviza.video.plugin.c314.intro.CloudSDIntroView;

class CloudSdIntroClickListener implements View.OnClickListener {
    final SpecialVideoFragment2 fragment;
    final FrameLayout layout;
    final CloudSDIntroView view;

    CloudSdIntroClickListener(SpecialVideoFragment2 specialVideoFragment, CloudSDIntroView cloudSDIntroView, FrameLayout frameLayout) {
        this.fragment = specialVideoFragment;
        this.view = cloudSDIntroView;
        this.layout = frameLayout;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the intro no longer takes space in the layout.
        this.view.setVisibility(View.GONE);
        this.layout.setVisibility(View.VISIBLE);
        this.fragment.mPlayerControllerView.show();
    }
}
