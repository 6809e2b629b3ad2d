package com.zendanor.video.base.context;

import com.garviza.libcore.base.BaseCoreActivity;

/**
 * Base of the plugin's activities: the pause and destroy state, loading hooks, dark theme check
 * and status bar handling of BaseCoreActivity.
 */
public class BaseActivity extends BaseCoreActivity {

    public void setBaseTranslucentStatus() {
        setTranslucentStatus();
    }
}
