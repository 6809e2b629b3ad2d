package com.velravik.player.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.PlayState;
import com.velravik.player.model.SdChannel;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.VelravikApplicationTest;
import media.video.player.core.render.VideoRenderer;

/**
 * A camera's live stream and an SD-card record played on a window's renderer the way SPlayer
 * plays them: startVideo goes through PlayerController and VideoController to the stand-in
 * camera, whose frames come back through the SDK's dispatcher, the stream's decoder (the
 * libdecoder stand-in) and the renderer. The SDK is the one that the application's start installs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PlayerPlaybackTest {

    private final List<PlayState> states = new CopyOnWriteArrayList<>();

    /**
     * The process ends with the test: the SDK that the application's start installed is released.
     */
    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void liveStreamIsDrawnAndStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRenderer renderer = new VideoRenderer(activity, new TextureView(activity), null);
        Device device = new Device();
        device.setDeviceId("cam-live");
        device.setDeviceType(DeviceType.IPC);
        SourceList source = new SourceList(Collections.singletonList(device));
        source.setType(SourceType.Device);
        PlayerController controller = player(source, activity, device);
        PlayTarget target = new PlayTarget.DeviceTarget("cam-live");

        controller.startVideo(target, 0, renderer, new VideoController.QualityOption());
        awaitPicture(PlayState.RUNNING, renderer);

        controller.stopVideo(target, 0, renderer, false, true);
        ShadowLooper.idleMainLooper();
        assertEquals(PlayState.IDLE, states.get(states.size() - 1));
        assertFalse(renderer.isRendering());
    }

    @Test
    public void sdRecordIsPlayedFromItsStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRenderer renderer = new VideoRenderer(activity, new TextureView(activity), null);
        Device device = new Device();
        device.setDeviceId("cam-sd");
        device.setDeviceType(DeviceType.IPC);
        // the stand-in camera's card holds a record at the start of each of the last hours
        long start = (System.currentTimeMillis() / 1000 / 3600 - 2) * 3600;
        SdChannel record = new SdChannel("rec-1", 1, start);
        SourceList source = new SourceList(Collections.singletonList(record));
        source.setType(SourceType.Sd);
        PlayerController controller = player(source, activity, device);
        PlayTarget target = new PlayTarget.SdTarget("rec-1");

        controller.startVideo(target, 0, renderer, null);
        awaitPicture(PlayState.STARTED, renderer);

        controller.stopVideo(target, 0, renderer, false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(PlayState.IDLE, states.get(states.size() - 1));
    }

    private PlayerController player(SourceList source, Activity activity, Device device) {
        PlayerController controller = new PlayerController();
        controller.setMediaStateListener(new MediaStateListener() {
            @Override
            public void onVideoStateChanged(PlayTarget target, PlayState state) {
                states.add(state);
            }
        });
        controller.bindSource(source, activity);
        controller.setPlayDevice(device);
        return controller;
    }

    /**
     * Waits for the state and for a picture of the stand-in decoder: 640x360, solid, not blank.
     */
    private void awaitPicture(PlayState state, VideoRenderer renderer) {
        long deadline = System.currentTimeMillis() + 10000;
        while ((!states.contains(state) || renderer.getBitmap() == null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(states.toString(), states.contains(state));
        Bitmap picture = renderer.getBitmap();
        assertNotNull(picture);
        assertEquals(640, picture.getWidth());
        assertEquals(360, picture.getHeight());
        assertNotEquals(0, picture.getPixel(0, 0));
        assertEquals(picture.getPixel(0, 0), picture.getPixel(639, 359));
    }
}
