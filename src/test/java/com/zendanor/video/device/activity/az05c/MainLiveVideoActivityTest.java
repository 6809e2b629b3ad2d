/*
 * Checks that launching the live-view entry with the host's extras hands off to the special video
 * screen. The camera's uuid, name, extras and room list are forwarded, and the entry finishes.
 * Afterwards the application singleton holds the uuid as plugin key, the role, and a local file
 * manager whose folder is named after the uuid.
 */
package com.zendanor.video.device.activity.az05c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class MainLiveVideoActivityTest {

    @Test
    public void hostLaunchSignsInAndHandsOffToTheLiveView() {
        // the Huawei host's extras (the process is the host's, see README "Start")
        Intent launch = new Intent()
                .putExtra("uuid", "cam-az05c")
                .putExtra("deviceId", "host-dev-1")
                .putExtra("deviceName", "Hall camera")
                .putExtra("deviceRoomName", "Living room")
                .putExtra("roomList", new String[]{"Living room", "Bedroom"})
                .putExtra("accessId", "access-1")
                .putExtra("extras", "home-1")
                .putExtra("role", "owner")
                .putExtra("locale", java.util.Locale.US);
        // setup() runs create, start and resume. No looper idling follows, so the hand-off must
        // already be done when these calls return.
        MainLiveVideoActivity launcher = Robolectric.buildActivity(MainLiveVideoActivity.class, launch).setup().get();

        // Robolectric does not open the started activity. getNextStartedActivity returns the
        // intent the entry sent, so the forwarded extras can be read from it.
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SpecialVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-az05c", next.getStringExtra("uuid"));
        assertEquals("Hall camera", next.getStringExtra("deviceName"));
        assertEquals("home-1", next.getStringExtra("extras"));
        assertTrue(launcher.isFinishing());
        assertEquals("cam-az05c", VelravikApplication.getInstance().getPluginKey());
        assertEquals("owner", VelravikApplication.getInstance().getRole());
        // Arrays.toString gives the form [a, b], so this compares the forwarded room array in
        // order and checks its length at the same time.
        assertEquals("[Living room, Bedroom]", java.util.Arrays.toString(next.getStringArrayExtra("roomList")));
        assertEquals("cam-az05c", VelravikApplication.getInstance().getLocalFileManager().getFolderName());
    }
}
