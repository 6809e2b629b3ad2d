package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.fenravio.libijkplayer.DeviceCommands;
import com.garviza.video.plugin.R;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live view's picture quality, chosen from the player's quality button as a new user taps it;
 * the stand-in camera holds what was chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQualityStartTest {

    private HostStart start;

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void qualityChosenFromThePlayerReachesTheCamera() {
        start = HostStart.start();
        start.tapText("Agree").tap("tv_skip_ai").toPlayingLiveView().texts();
        // the list of qualities drops down from the button: the user picks SD
        assertNotNull(start.tap("iv_video_quality").popup());
        start.tapText("SD").run(2000);

        assertNull(start.popup());
        GetVideoQualityRequest request = new GetVideoQualityRequest();
        request.setCh_no(1);
        int quality = SdkManager.get().command().getVideoQuality(DeviceCommands.buildCmdInfo(start.camera.getProperty("uuid")), request)
                .toBlocking().first().getVideo_quality();
        assertEquals(RuntimeEnvironment.getApplication().getResources().getIntArray(R.array.live_bitrate_selection_values_3k)[0], quality);
        // the camera took it: no failure is shown and the live view goes on playing
        String texts = start.texts();
        assertFalse(texts, texts.contains("toast:"));
        assertTrue(texts, texts.contains("fps"));
    }
}
