package com.garviza.video.plugin.c314.setting.widget;

import android.view.View;

/**
 * The loading controller for a row whose loaded value is a status text rather than a switch.
 */
public class LoadingStateController2 extends LoadingStateController {

    public LoadingStateController2(View progress, View status, View reload) {
        super(progress, status, reload);
    }

}
