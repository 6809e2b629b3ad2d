package vendor.trace.event.client.code;

import com.garviza.foundation.event.PeckerReporter;

/**
 * Reports a numbered client trace code as an event.
 */
public final class Reporter {

    private Reporter() {
    }

    public static void report(int code) {
        PeckerReporter.reportFormatted("client_code_%d", code);
    }
}
