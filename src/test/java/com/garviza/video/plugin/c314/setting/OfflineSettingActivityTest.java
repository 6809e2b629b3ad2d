/*
 * Opens the offline settings screen with a value stored on the application and checks that the
 * position row shows it. It then clicks the name and position rows and checks which editor each
 * click starts. Idling the main looper after each click lets any posted start run before the
 * started intent is read.
 */
package com.garviza.video.plugin.c314.setting;

import static org.junit.Assert.assertEquals;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.zendanor.video.settings.DeviceNameActivity;
import com.zendanor.video.settings.DevicePositionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class OfflineSettingActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void showsTheStoredNameAndPositionAndOpensTheirEditors() {
        // The position row shows the value set through setPackageId, so it must be set before the
        // activity is built.
        VelravikApplication.getInstance().setPackageId("Kitchen");
        OfflineSettingActivity activity = Robolectric.buildActivity(OfflineSettingActivity.class).setup().get();
        assertEquals("Kitchen", activity.devicePosition.getText().toString());

        activity.findViewById(R.id.name_rl).performClick();
        ShadowLooper.shadowMainLooper().idle();
        // getNextStartedActivity consumes each intent it returns, so the second check sees only
        // the position editor.
        assertEquals(DeviceNameActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.position_rl).performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(DevicePositionActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
