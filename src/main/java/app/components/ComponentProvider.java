package app.components;

import android.content.Context;

import arch.core.base.di.component.DeviceFeature;
import arch.core.base.di.component.ErrorHandler;

import rx.Scheduler;

/**
 * 提供组件
 */

public interface ComponentProvider {
    /**
     * @return 主线程 Scheduler
     */
    Scheduler getMainScheduler();

    /**
     * @return IO Scheduler
     */
    Scheduler getIoScheduler();

    /**
     * @return 上下文
     */
    Context getContext();

    /**
     * @return DeviceFeature
     */
    DeviceFeature getFileLogger();

    /**
     * @return errorHandler
     */
    ErrorHandler getErrorHandler();

    /**
     * @return Injector
     */
    Injector getScreenComponents();
}
