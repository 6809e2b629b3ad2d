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

    /**
     * Builds the implementation of a presenter type for the given view: the class named like the
     * type with "Impl" in the type's package, through its constructor that takes the view.
     */
    public <T> T getInstanceWithParams(Class<T> type, Object param) {
        try {
            Class<?> impl = Class.forName(type.getPackage().getName() + "." + type.getSimpleName() + "Impl");
            for (java.lang.reflect.Constructor<?> constructor : impl.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(param)) {
                    return type.cast(constructor.newInstance(param));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no implementation of " + type.getName(), e);
        }
        throw new IllegalArgumentException("no implementation of " + type.getName());
    }
}
