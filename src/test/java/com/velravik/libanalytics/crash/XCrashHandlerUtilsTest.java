/*
 * Checks that XCrashHandlerUtils, installed as default uncaught-exception handler in a process
 * that had none, handles a crash without rethrowing and stays the default handler. The default
 * handler is JVM-wide, so the one found before the test is saved and put back afterwards.
 */
package com.velravik.libanalytics.crash;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A crash in a process that had no handler before ends with the crash handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XCrashHandlerUtilsTest {

    /**
     * Captured when the test instance is built, before the test clears the default handler.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void aCrashWithNoPreviousHandlerEndsThere() {
        Application app = RuntimeEnvironment.getApplication();
        PeckerReporter.init(ReportConfig.create().setContext(app));
        // Clearing the default handler is what makes this the case with no earlier handler for
        // init to chain to.
        Thread.setDefaultUncaughtExceptionHandler(null);
        XCrashHandlerUtils.getInstance().init(app, "az05c");

        // Returns without passing the crash on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof XCrashHandlerUtils);
    }
}
