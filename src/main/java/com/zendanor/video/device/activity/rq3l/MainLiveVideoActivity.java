/*
 * Launch activity subclass whose only behavior is handing its base class the product alias "rq3l".
 */
package com.zendanor.video.device.activity.rq3l;

import com.zendanor.video.device.activity.BasePluginLaunchActivity;

public class MainLiveVideoActivity extends BasePluginLaunchActivity {
    @Override
    protected String getProductAlias() {
        return "rq3l";
    }
}
