/*
 * Launch activity subclass whose only behavior is handing its base class the product alias
 * "ad05c".
 */
package com.zendanor.video.device.activity.ad05c;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "ad05c";
    }
}
