/*
 * Reports three crashes through PeckerReporter and reads them back from the shared-preferences
 * cache that keeps events for the next launch. Two IllegalStateExceptions built on the same line
 * of crashAt share a throwable_identifier even though their messages differ. The
 * IllegalArgumentException, built elsewhere and of another class, gets a different identifier.
 */
package com.garviza.foundation.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeckerReporterTest {

    private static Throwable crashAt(String message) {
        return new IllegalStateException(message);
    }

    @Test
    public void crashesAreCachedForTheNextLaunchWithOneIdentifierPerSite() {
        Context context = RuntimeEnvironment.getApplication();
        PeckerReporter.init(ReportConfig.create().setContext(context).setAppKey("ak").setAppSecret("sk"));

        List<Throwable> crashes = new ArrayList<>();
        // Both throwables are created inside crashAt, so their stack traces start at the same
        // place.
        for (String message : new String[]{"first", "second"}) {
            crashes.add(crashAt(message));
        }
        crashes.add(new IllegalArgumentException("elsewhere"));
        for (Throwable crash : crashes) {
            PeckerReporter.reportCrash(crash);
            try {
                Thread.sleep(2);
            } catch (InterruptedException ignored) {
            }
        }

        // Mode 0 is MODE_PRIVATE; each cached value is one event as a JSON string, parsed here
        // with Gson into a map.
        Map<String, ?> cached = context.getSharedPreferences(
                "com.garviza.foundation.pecker.EVENT_REPORTER_CACHE", 0).getAll();
        List<Map<?, ?>> events = new ArrayList<>();
        for (Object json : cached.values()) {
            events.add(new Gson().fromJson((String) json, Map.class));
        }
        assertEquals(3, events.size());
        // The preferences map has no order, so sorting by message gives a fixed one: elsewhere,
        // first, second.
        events.sort((a, b) -> String.valueOf(a.get("throwable_message")).compareTo(String.valueOf(b.get("throwable_message"))));
        // elsewhere, first, second
        assertEquals("IllegalArgumentException", events.get(0).get("throwable_class"));
        assertEquals(events.get(1).get("throwable_identifier"), events.get(2).get("throwable_identifier"));
        assertNotEquals(events.get(0).get("throwable_identifier"), events.get(1).get("throwable_identifier"));
    }
}
