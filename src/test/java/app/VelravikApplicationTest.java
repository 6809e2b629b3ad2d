/*
 * Starts the Application under Robolectric, with a shadow giving this process the manifest's
 * process name, and checks that it is its own static instance, that the SDK, product features and
 * device repository are ready, and that an alarm broadcast is relayed with its extras. The SDK is
 * destroyed after each test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.device.ProductFeature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.devicerepo.DeviceRepo;

/**
 * Starts the plug-in's Application from the manifest, in the process that the manifest gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VelravikApplicationTest {

    /**
     * Robolectric names every process after the package; the system names it after the
     * manifest's android:process (here "<package>:p1").
     */
    @Implements(ActivityManager.class)
    public static class ManifestProcessShadow extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
            // Keeps Robolectric's list and renames only the entry whose pid is this process.
            List<ActivityManager.RunningAppProcessInfo> processes = super.getRunningAppProcesses();
            // The shadow's context is read by reflection from its field.
            Context context = ReflectionHelpers.getField(this, "context");
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    process.processName = context.getApplicationInfo().processName;
                }
            }
            return processes;
        }
    }

    /**
     * The process ends with the test: the SDK is released, so the next start installs it again.
     */
    @After
    public void endProcess() {
        // Runs after every test, passing or failing.
        Velravik.get().destroy();
    }

    @Test
    public void startsInItsPluginProcessAndRelaysAlarms() {
        VelravikApplication app = (VelravikApplication) RuntimeEnvironment.getApplication();

        assertSame(app, VelravikApplication.getInstance());
        assertTrue(Velravik.get().isInstalled());
        assertNotNull(ProductFeature.get());
        // DeviceRepo is fetched from the app's screen components, so the start must have
        // registered it.
        assertNotNull(app.getScreenComponents().getInstance(DeviceRepo.class));

        Intent alarm = new Intent("alarm_message-az05c");
        alarm.putExtra("alarmId", "a1");
        alarm.putExtra("messageType", "motion");
        app.sendBroadcast(alarm);
        // Broadcasts are delivered through the main looper, so it is run until idle before the
        // sent ones are read.
        ShadowLooper.idleMainLooper();

        Intent relayed = null;
        // If several broadcasts carry the relay action, the last one is kept.
        for (Intent sent : org.robolectric.Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("to_alarm_message-az05c".equals(sent.getAction())) {
                relayed = sent;
            }
        }
        assertNotNull(relayed);
        // The relay keeps the alarm's alarmId and messageType extras unchanged.
        assertEquals("a1", relayed.getStringExtra("alarmId"));
        assertEquals("motion", relayed.getStringExtra("messageType"));
    }
}
