package app.usecase;

import app.components.ComponentProvider;
import arch.core.base.di.component.DeviceFeature;

public abstract class UseCase {
    protected final DeviceFeature logger;
    protected final ComponentProvider environment;

    /**
     * logger is read from the environment once, at construction.
     */
    public UseCase(final ComponentProvider environment) {
        this.environment = environment;
        this.logger = environment.getFileLogger();
    }
}
