/*
 * Launch activity subclass whose only behavior is handing its base class the product alias "hq8".
 */
package com.zendanor.video.device.activity.hq8;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "hq8";
    }
}
