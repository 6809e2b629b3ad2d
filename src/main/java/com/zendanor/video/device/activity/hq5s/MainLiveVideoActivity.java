/*
 * Launch activity subclass whose only behavior is handing its base class the product alias "hq5s".
 */
package com.zendanor.video.device.activity.hq5s;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "hq5s";
    }
}
