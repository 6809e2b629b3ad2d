package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Properties;

/**
 * The live view's firmware checks: at the end of the first visit's guide it asks to turn on the
 * host's automatic updates (the settings' switch then turns them off and on); the host says it
 * has a newer firmware for the camera, and on a later visit the live view prompts for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwarePromptStartTest {

    private HostStart start;

    @After
    public void tearDown() {
        if (start != null) {
            start.stop();
        }
    }

    /** Whether the host updates the camera by itself, as the plug-in last told it (-1: never told). */
    private int autoUpdateStatus() {
        return ((Map<String, JSONObject>) ReflectionHelpers.getField(start.host, "cameras")).get("host-dev-1").optInt("autoUpdateStatus", -1);
    }

    private void waitForSwitch(boolean on) {
        for (int i = 0; i < 100 && ((Checkable) start.view("setting_item_switch")).isChecked() != on; i++) {
            start.run(100);
        }
        assertEquals(on, ((Checkable) start.view("setting_item_switch")).isChecked());
    }

    @Test
    public void theGuidesAutoUpdatePromptTurnsItOnAndALaterVisitPromptsForTheHostsNewFirmwareUntilTheUserSaysLater() {
        Properties camera = HostStart.cameraFromOptions();
        camera.setProperty("hasDeviceNewVersion", "true");
        // the host offers firmware 2.2.0, and the cloud lists the camera as one that updates itself
        start = HostStart.start(camera, s -> {
            s.host.setFirmwareUpdate("host-dev-1", "2.2.0", "Faster wake-up");
            HostServicesStartTest.device(s).addProperty("features", "DANA_VIDEO_HAVE_SUPPORT_AUTO_UPDATE");
        });
        // The first visit shows the guide instead, and at its end asks to turn on automatic updates.
        start.tapText("Agree").tap("tv_skip_ai").tap("user_guide").tap("user_guide").tap("user_guide");
        assertTrue(start.tapText("Turn on").texts().contains("toast: Set successfully"));
        // the host now updates the camera's firmware by itself
        assertEquals(1, autoUpdateStatus());
        // The settings' switch shows it on; turned off, then on, each reaches the host and a reopened hub reads it back.
        for (int status : new int[]{0, 1}) {
            start.tap("iv_setting").scrollTo("item_auto_update");
            waitForSwitch(status == 0);
            start.tap("setting_item_switch");
            for (int i = 0; i < 100 && autoUpdateStatus() != status; i++) {
                start.run(100);
            }
            assertEquals(status, autoUpdateStatus());
            start.back();
        }
        start.tap("iv_setting").scrollTo("item_auto_update");
        waitForSwitch(true);
        start.back();
        String texts = start.revisit().texts();
        assertTrue(texts, texts.contains("tv_version: Current version 2.1.0, new version 2.2.0\n"));
        start.tap("velravik_info_dialog_cancel_btn");
        texts = start.revisit().texts();
        assertFalse(texts, texts.contains("2.2.0"));
    }
}
