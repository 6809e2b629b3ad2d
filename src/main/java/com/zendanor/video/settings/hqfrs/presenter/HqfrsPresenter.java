package com.zendanor.video.settings.hqfrs.presenter;

import com.zendanor.video.settings.hqfrs.HqfrsView;

/**
 * Face recognition presenter of the settings screens; holds their view.
 */
public class HqfrsPresenter {

    private final HqfrsView view;

    public HqfrsPresenter(HqfrsView view) {
        this.view = view;
    }
}
