/*
 * Launch activity subclass that gives its base class the product alias "dz", the same value the
 * dz01 package returns.
 */
package com.zendanor.video.device.activity.az05c;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "dz";
    }
}
