/*
 * Launch activity subclass whose only behavior is handing its base class the product alias "hq3s".
 */
package com.zendanor.video.device.activity.hq3s;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "hq3s";
    }
}
