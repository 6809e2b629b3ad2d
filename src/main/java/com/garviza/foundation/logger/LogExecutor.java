package com.garviza.foundation.logger;

/**
 * Runs the logger's file writes off the calling thread.
 */
public interface LogExecutor {

    void execute(Runnable task);
}
