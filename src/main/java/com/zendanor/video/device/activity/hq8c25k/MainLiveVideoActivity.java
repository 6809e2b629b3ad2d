/*
 * Launch activity subclass that gives its base class the product alias "hq8", the same value the
 * hq8 package returns.
 */
package com.zendanor.video.device.activity.hq8c25k;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "hq8";
    }
}
