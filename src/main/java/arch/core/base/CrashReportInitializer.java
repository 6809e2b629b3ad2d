package arch.core.base;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.libanalytics.crash.XCrashHandlerUtils;

/**
 * Installs the crash handler that writes crashes to the log folder and reports them.
 */
public final class CrashReportInitializer {

    private CrashReportInitializer() {
    }

    public static void init(Context context, String appId, boolean debug) {
        Log.i("CrashReportInitializer", "init, debug=" + debug);
        XCrashHandlerUtils.getInstance().init(context, appId);
    }
}
