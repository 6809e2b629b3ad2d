/*
 * Launch activity subclass that gives its base class the product alias "hq5s", the same value the
 * hq5s package returns.
 */
package com.zendanor.video.device.activity.hq5c25k;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "hq5s";
    }
}
