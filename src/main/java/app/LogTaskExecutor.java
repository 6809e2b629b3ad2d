package app;

import com.garviza.foundation.logger.LogExecutor;

import rx.Scheduler;

/**
 * Runs the file logger's writes one after another on a worker of the app's IO scheduler, so log
 * lines keep their order.
 */
class LogTaskExecutor implements LogExecutor {
    private final Scheduler.Worker worker;

    LogTaskExecutor(VelravikApplication app) {
        this.worker = app.getIoScheduler().createWorker();
    }

    @Override
    public void execute(Runnable task) {
        worker.schedule(task::run);
    }
}
