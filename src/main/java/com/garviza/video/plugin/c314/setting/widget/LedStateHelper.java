package com.garviza.video.plugin.c314.setting.widget;

import android.view.View;

/**
 * The loading controller under the name that the LED row uses.
 */
public class LedStateHelper extends LoadingStateController {

    public LedStateHelper(View progress, View content, View reload) {
        super(progress, content, reload);
    }
}
