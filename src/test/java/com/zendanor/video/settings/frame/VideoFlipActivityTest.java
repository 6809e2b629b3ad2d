/*
 * Robolectric test that the flip screen marks the incoming flip type and moves the mark at once on
 * a horizontal tap. It also checks that a toast appears once the command completes and that the
 * camera then reports the horizontal flip. This test runs on the plain BaseApplication, so it sets
 * up the reporter and the SDK itself before each test.
 */
package com.zendanor.video.settings.frame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VideoFlipActivityTest {

    @Before
    public void setUp() {
        // The reporter, the SDK context and the opened SDK are all set up here, and the device is
        // cached under the id the intent carries.
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
        SdkManager.get().setContext(RuntimeEnvironment.getApplication());
        SdkManager.get().openSdk(RuntimeEnvironment.getApplication());
        Device device = new Device();
        device.setDeviceId("cam-flip-screen");
        DeviceCache.getInstance().putDevice(device);
    }

    @Test
    public void choosingHorizontalFlipsTheCameraAndMarksTheChoice() throws Exception {
        Intent intent = new Intent().putExtra("deviceId", "cam-flip-screen").putExtra("flipType", FlipType.UPRIGHT);
        VideoFlipActivity activity = Robolectric.buildActivity(VideoFlipActivity.class, intent).setup().get();
        // With UPRIGHT passed in, the upright mark is visible from the start.
        assertEquals(View.VISIBLE, activity.imgUpright.getVisibility());

        activity.findViewById(com.garviza.video.plugin.R.id.horizontal_rl).performClick();
        // The marks swap on the click itself, before any toast appears.
        assertEquals(View.VISIBLE, activity.imgHorizontal.getVisibility());
        assertEquals(View.GONE, activity.imgUpright.getVisibility());

        // The toast marks the end of the set command, so the loop idles the main looper until one
        // appears or ten seconds pass.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals("Picture flipped", ShadowToast.getTextOfLatestToast());

        // Reads the flip back with ch_no 1 through a blocking call, so the assertion checks the
        // camera's state and not the screen's.
        GetFlipRequest get = new GetFlipRequest();
        get.setCh_no(1);
        assertEquals(FlipType.HORIZONTAL, SdkManager.get().command()
                .getFlip(CmdDeviceInfoFactory.createDeviceInfo("cam-flip-screen"), get).toBlocking().single().getFlip_type());
    }
}
