package app.usecase;

import app.components.ComponentProvider;
import arch.core.base.di.component.DeviceFeature;

public abstract class UseCase {
    protected final DeviceFeature deviceFeature;
    protected final ComponentProvider environment;

    /**
     * deviceFeature is read from the environment once, at construction.
     */
    public UseCase(final ComponentProvider environment) {
        this.environment = environment;
        this.deviceFeature = environment.getPresenterFactory();
    }
}
