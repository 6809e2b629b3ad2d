/*
 * Runs CallingActivity against a cached IPC device, starting it the way the app does, through
 * CallingActivity.start from a plain Activity. The test then builds the activity from the recorded
 * intent and pumps the main looper until call_status shows text. It checks that the call time
 * reads under ten seconds. Clicking the voice button must then show voice_calling_layout and hide
 * calling_layout.
 */
package com.garviza.video.plugin.c314.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A camera's call is answered on the call screen: its live video runs and the call time counts
 * up; switching to voice only hides the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class CallingActivityTest {

    /** Each test is a new process: no device cached by an earlier test joins the call's player source. */
    @Before
    public void newProcess() {
        DeviceCache.getInstance().clear();
    }

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void liveCallCountsTimeAndSwitchesToVoice() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-call");
        device.setDeviceType(DeviceType.IPC);
        // The device is cached under the same id that start receives below.
        DeviceCache.getInstance().putDevice(device);
        Activity caller = Robolectric.setupActivity(Activity.class);
        CallingActivity.start(caller, "cam-call");
        // start only sends an intent; Robolectric records it, and buildActivity creates the
        // activity from it with its extras.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        CallingActivity activity = Robolectric.buildActivity(CallingActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.call_status);

        // Up to 15 seconds for the status to appear; idle runs posted main-thread work, and the
        // sleep gives other threads time to post it.
        long end = System.currentTimeMillis() + 15000;
        while (status.getText().length() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        // A "00:00:0" prefix means fewer than ten seconds have passed; on failure the message
        // shows the actual text.
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("00:00:0"));

        activity.findViewById(R.id.img_calling_to_voice).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.voice_calling_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.calling_layout).getVisibility());
    }
}
