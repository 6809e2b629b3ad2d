package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garviza.video.plugin.specialvideo.VoipCallActivity;
import com.velravik.player.SPlayer;

import media.video.player.core.render.VideoRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

/**
 * The incoming-call screen as the host opens it with its launch extras for the camera that calls.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipCallStartTest {

    private HostStart start;

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void theHostsCallRingsWithTheCameraNameAndAnsweringShowsItsVideo() {
        Properties camera = HostStart.defaultCamera();
        camera.setProperty("launcher", VoipCallActivity.class.getName());
        camera.setProperty("msgId", "msg-1");
        start = HostStart.start(camera);
        assertTrue(start.texts(), start.texts().contains("tv_voip_dev_name: Hall camera"));
        // the user, who let the app use the microphone, answers
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start.tap("img_accept").run(3000);
        // the call shows the camera's video and counts its time
        String texts = start.texts();
        assertTrue(texts, texts.contains("img_calling_hangup: Hang up") && texts.contains("call_status: 00:00:0"));
        SPlayer player = (SPlayer) start.view("splayer");
        assertNotNull(((VideoRenderer) player.getPlayerAt(0)).getBitmap());
    }
}
