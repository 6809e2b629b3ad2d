/*
 * Checks the debug bench activity against a MediaControlService built in the test. The service's
 * binder is registered with the shadow application so a bind to it connects. A device-info reply
 * is then fed through HomeSecurityAuthCallback, and the privacy button is pressed, after which a
 * toast and the about page are expected.
 */
package com.garviza.video.plugin.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.lcd.LcdPanelAboutActivity;
import com.zendanor.video.remote.MediaControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class HomeSecurityActivityTest {

    @Test
    public void benchBindsTheMediaServiceAndOpensThePrivacyPage() throws Exception {
        MediaControlService service = Robolectric.buildService(MediaControlService.class).create().get();
        // Robolectric does not run real services on bind. Registering the component name with this
        // binder makes a bind to MediaControlService connect with it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaControlService.class),
                service.onBind(new Intent()));

        HomeSecurityActivity bench = Robolectric.buildActivity(HomeSecurityActivity.class).setup().get();
        // Idling delivers the service connection, after which mediaInterface is expected to be
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bench.mediaInterface);

        // The host answers the device-info request with the auth of the device.
        new HomeSecurityAuthCallback(bench).onSuccess(0, "ok",
                "{\"uuid\":\"cam-1\",\"huaweiDeviceId\":\"hw-1\",\"accessId\":\"access-1\",\"role\":\"owner\"}");
        // The JSON reply's uuid becomes authInfo's uuid, which shows the reply was parsed into
        // auth info.
        assertEquals("cam-1", bench.authInfo.getUuid());

        bench.findViewById(R.id.showPrivacyBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast text is compared whole, prefix included.
        assertEquals("OK:showPluginPrivacy_success", ShadowToast.getTextOfLatestToast());
        // The start is read from the application's shadow, where it was recorded.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LcdPanelAboutActivity.class.getName(), page.getComponent().getClassName());
    }
}
