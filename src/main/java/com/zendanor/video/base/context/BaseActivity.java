package com.zendanor.video.base.context;

import app.VelravikApplication;
import app.components.ComponentProvider;
import app.components.Injector;

import com.garviza.libcore.base.BaseCoreActivity;

/**
 * Base of the plugin's activities: the pause and destroy state, loading hooks, dark theme check
 * and status bar handling of BaseCoreActivity.
 */
public class BaseActivity extends BaseCoreActivity {

    public void setBaseTranslucentStatus() {
        setTranslucentStatus();
    }

    public Injector getDirector() {
        return VelravikApplication.getInstance().getScreenComponents();
    }

    /**
     * The MvpView members of the screens that implement a presenter's view: presenters take their
     * schedulers and context from the application.
     */
    public ComponentProvider getComponents() {
        return VelravikApplication.getInstance();
    }

    public void detachPresenters() {
    }
}
