/*
 * Launch activity subclass whose only behavior is handing its base class the product alias "dz".
 */
package com.zendanor.video.device.activity.dz01;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "dz";
    }
}
