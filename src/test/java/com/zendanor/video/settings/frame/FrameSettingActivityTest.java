/*
 * Robolectric test of the frame settings flow. The frame screen shows the device's quality and
 * flip labels, and a tap opens the quality detail screen with the current value. Picking smooth
 * there stores 25 in the VIDEO_CONFIG preferences under the device's preference key. Resuming the
 * frame screen then shows the new label. The await helper drives the main looper so asynchronous
 * loads and writes can land before each assertion.
 */
package com.zendanor.video.settings.frame;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class FrameSettingActivityTest {

    /**
     * Idles the main looper every 20 ms until the condition holds or ten seconds pass. It returns
     * silently on timeout, so each caller follows it with its own assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }

    /** The application installs the SDK once per start; the next test's start installs it again. */
    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void qualityChosenOnTheDetailScreenIsSetAndShownOnReturn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Device device = new Device();
        device.setDeviceId("cam-frame");
        DeviceCache.getInstance().putDevice(device);

        ActivityController<FrameSettingActivity> frame = Robolectric.buildActivity(FrameSettingActivity.class,
                new Intent().putExtra("deviceId", "cam-frame")).setup();
        TextView quality = frame.get().findViewById(R.id.tv_quality_value);
        TextView flip = frame.get().findViewById(R.id.tv_flip_value);
        // The flip label is awaited because it is set later than the screen's setup. The quality
        // label is read once that wait ends.
        await(() -> "Upright".equals(flip.getText().toString()));
        assertEquals("HD", quality.getText().toString());
        assertEquals("Upright", flip.getText().toString());

        frame.get().findViewById(R.id.frame_ll).performClick();
        Intent detail = Shadows.shadowOf(frame.get()).getNextStartedActivity();
        // The detail screen is started with quality 75, which the frame screen labels HD. The
        // value 25 is later labelled Smooth.
        assertEquals(75, detail.getIntExtra("quality", 0));
        // The frame screen is paused as it would be when another screen covers it, so the later
        // resume() takes it back through its resume step.
        frame.pause();
        // The captured start intent is used as it is, so the detail screen gets exactly the extras
        // the frame screen put in.
        VideoQualityActivity qualityScreen = Robolectric.buildActivity(VideoQualityActivity.class, detail).setup().get();
        qualityScreen.findViewById(R.id.smooth_ll).performClick();
        String key = DeviceIdUtil.toPreferenceKey("cam-frame");
        // The choice lands under the key DeviceIdUtil builds from the device id. Waiting for 25
        // allows for a write that completes after the click returns.
        await(() -> app.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(key, 0) == 25);
        assertEquals(25, app.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(key, 0));

        frame.resume();
        // There is no wait here: the label must already read Smooth by the time resume() returns.
        assertEquals("Smooth", quality.getText().toString());
    }
}
