/*
 * Drives the face capture screen under Robolectric against a local cloud stub, whose URL reaches
 * the SDK through a system property set before each test and cleared after. The first test feeds
 * one synthetic preview frame and clicks capture. It then polls the main looper until the next
 * activity is started, builds that naming screen from the same intent and saves. The second test
 * clicks capture with no frame delivered and checks only the result code and finishing. Teardown
 * stops the stub and destroys the SDK singleton so nothing carries into the next test.
 */
package com.garviza.video.plugin.c314.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.bean.FaceImageInfo;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.service.v5.FaceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * A face picture taken with the camera is uploaded to the cloud and named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class UploadCaremaActivityTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // The URL returned by start becomes the SDK's cloud address, so it must be set before any
        // activity or service is built.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void capturedFaceIsUploadedAndNamed() throws Exception {
        Intent intent = new Intent().putExtra("device_id", "cam-face").putExtra("face_name", "Ann");
        UploadCaremaActivity activity = Robolectric.buildActivity(UploadCaremaActivity.class, intent).setup().get();
        // The camera delivers a preview frame: brightness plane of the default 640x480 preview.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // The buffer holds 640*480*3/2 = 460800 bytes, a full 12-bit-per-pixel preview buffer, and
        // every byte gets the same value so the picture is uniform.
        Arrays.fill(frame, (byte) 120);
        // The camera argument is passed as null. Delivering a frame before the click is what lets
        // capture go on, and the second test shows a click without one ends with result 103.
        activity.cameraView.onPreviewFrame(frame, null);
        ViewGroup camera = activity.cameraView;
        camera.getChildAt(0).performClick();

        Intent next = null;
        long end = System.currentTimeMillis() + 10000;
        // The upload finishes off the main thread, so the loop alternates idling the main looper
        // with 20 ms sleeps, for at most 10 seconds, until a started intent shows up.
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(UploadFaceSuceessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann", next.getStringExtra(UploadFaceSuceessActivity.FACE_NAME_KEY));
        FaceImageInfo info = (FaceImageInfo) next.getSerializableExtra(UploadFaceSuceessActivity.FACE_INFO_KEY);
        // The URL must end with the image id plus .jpg; for example, id abc must give a URL ending
        // in abc.jpg.
        assertTrue(info.getFace_url().endsWith(info.getFace_image_id() + ".jpg"));
        assertTrue(activity.isFinishing());

        // The naming screen is built from the exact intent the capture screen fired, so it gets
        // the same name and image info extras.
        UploadFaceSuceessActivity naming = Robolectric.buildActivity(UploadFaceSuceessActivity.class, next).setup().get();
        assertEquals("Ann", naming.editFaceName.getText().toString());
        naming.findViewById(R.id.tv_face_save).performClick();
        end = System.currentTimeMillis() + 10000;
        // Saving finishes the naming screen only after the cloud replies, so this loop polls again
        // for up to 10 seconds.
        while (!naming.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(naming.isFinishing());
        // The name is read back from the stub through the face service, which shows the save
        // reached the cloud and not only the screen.
        assertEquals("Ann", FaceService.getService().getUserFaceInfoList().toBlocking().single().get(0).getUserFaceName());
    }

    @Test
    public void captureBeforeAnyCameraFrameClosesWithTheCameraError() {
        UploadCaremaActivity activity = Robolectric.buildActivity(UploadCaremaActivity.class,
                new Intent().putExtra("device_id", "cam-face")).setup().get();
        ((ViewGroup) activity.cameraView).getChildAt(0).performClick();

        // With no frame, capture fails at once without idling the looper, and the screen sets
        // result code 103 before finishing.
        assertEquals(103, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
