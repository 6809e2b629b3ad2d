/*
 * Opens SpecialCloudAndSDActivity for a cached IPC device through launchWithSources, then checks
 * its screen state. On open, currentType is CLOUD, and the SpecialCloudAndSDFragment1 in
 * vp_fragment has built its message list fragment and that fragment's adapter. A click on
 * btnRightFrag switches currentType to DISK, shows rightFrag and hides leftFrag. After the switch
 * the container still holds a SpecialCloudAndSDFragment1.
 */
package com.garviza.video.plugin.c314.cloudsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.params.DeviceCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The history screen opens on the cloud tab, with the message list below its timeline, and
 * switches to the SD card tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SpecialCloudAndSDActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void opensOnCloudTabAndSwitchesToSdCard() {
        Device device = new Device();
        device.setDeviceId("cam-history");
        device.setDeviceType(DeviceType.IPC);
        // The device carries both an IPC device type and an IPC product type.
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        DeviceCache.getInstance().putDevice(device);
        Activity caller = Robolectric.setupActivity(Activity.class);
        SpecialCloudAndSDActivity.launchWithSources(caller, "cam-history", true, true, true);
        // The launch is only recorded by Robolectric; building the activity from that intent gives
        // it the same extras the app would pass.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        SpecialCloudAndSDActivity activity = Robolectric.buildActivity(SpecialCloudAndSDActivity.class, intent)
                .setup().get();
        // Runs the main-thread work posted during setup, such as fragment transactions, before
        // anything is checked.
        ShadowLooper.idleMainLooper();

        SpecialCloudAndSDFragment1 shown = (SpecialCloudAndSDFragment1) activity.getSupportFragmentManager()
                .findFragmentById(R.id.vp_fragment);
        // currentType and the view fields are read directly, so the test needs them visible from
        // this package.
        assertEquals(DeviceCategory.CLOUD, activity.currentType);
        assertNotNull(shown.messageNotifyFragment);
        assertNotNull(shown.messageNotifyFragment.adapter);

        activity.btnRightFrag.performClick();
        // Idle again so the work posted by the tab switch has run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(DeviceCategory.DISK, activity.currentType);
        assertEquals(View.VISIBLE, activity.rightFrag.getVisibility());
        assertEquals(View.GONE, activity.leftFrag.getVisibility());
        assertSame(SpecialCloudAndSDFragment1.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.vp_fragment).getClass());
    }
}
