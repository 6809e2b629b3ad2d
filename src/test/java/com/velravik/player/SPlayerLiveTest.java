/*
 * Exercises SPlayer as a view inside a Robolectric activity. One test plays a device's live
 * channel, waits for RUNNING and a picture on the window's renderer, then stops it. The other
 * stacks two retry prompts in a four-window layout and checks which listener the retry button
 * reaches. For live play, setSource and setPlayDevice come before startChannel, and the renderer
 * is found from the window index of the target. The SDK that the application start installed is
 * destroyed after each test.
 */
package com.velravik.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.velravik.player.controller.PlayTarget;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.PlayState;
import com.velravik.player.window.WindowMode;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.VelravikApplicationTest;
import media.video.player.core.render.VideoRenderer;

/**
 * A camera's live video played through SPlayer as its pages use it: one window, the device as
 * source, a channel started and stopped; the stand-in camera's frames come out on the window's
 * renderer through the libdecoder stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SPlayerLiveTest {

    /**
     * The SDK that the application's start installed is released with the test.
     */
    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void liveVideoIsShownInTheWindowAndStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A CopyOnWriteArrayList lets the wait loop iterate the states while listener callbacks
        // append to it.
        final List<PlayState> states = new CopyOnWriteArrayList<>();
        SPlayer player = new SPlayer(activity);
        activity.setContentView(player);
        player.initWindow(WindowMode.One, false);
        Device device = new Device();
        device.setDeviceId("cam-splayer");
        device.setDeviceType(DeviceType.IPC);
        player.setSource(device);
        player.setPlayDevice(device);
        player.setOnMediaStateChangedListener(new MediaStateListener() {
            @Override
            public void onVideoStateChanged(PlayTarget target, PlayState state) {
                states.add(state);
            }
        });
        // Uses the same id as the device given to setSource and setPlayDevice.
        PlayTarget target = new PlayTarget.DeviceTarget("cam-splayer");

        player.startChannel(target, true);
        // getScreenIndex maps the target to its window and getPlayerAt returns that window's
        // player, cast to VideoRenderer so its bitmap can be read.
        VideoRenderer renderer = (VideoRenderer) player.getPlayerAt(player.getScreenIndex(target));
        // Polls for up to 10 s, idling the main looper every 10 ms, until RUNNING was reported and
        // a bitmap exists; an interrupt ends the wait early and the asserts then show what was
        // seen.
        long deadline = System.currentTimeMillis() + 10000;
        while ((!states.contains(PlayState.RUNNING) || renderer.getBitmap() == null)
                && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(states.toString(), states.contains(PlayState.RUNNING));
        Bitmap picture = renderer.getBitmap();
        assertNotNull(picture);
        // A nonzero pixel at (0,0) rules out an empty, fully transparent bitmap of the right
        // width.
        assertEquals(640, picture.getWidth());
        assertNotEquals(0, picture.getPixel(0, 0));

        // Only the last state is checked, after a single idle of the main looper, so IDLE must
        // have been delivered by then.
        player.stopChannelFlags(target, false, true);
        ShadowLooper.idleMainLooper();
        assertEquals(PlayState.IDLE, states.get(states.size() - 1));
    }

    @Test
    public void retryButtonRetriesTheWindowOfTheLatestPrompt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> retried = new CopyOnWriteArrayList<>();
        SPlayer player = new SPlayer(activity);
        activity.setContentView(player);
        player.initWindow(WindowMode.Four, false);
        // This listener records -1 if it is ever called, so a click reaching the earlier prompt
        // would show up in the list.
        player.showRetry(0, index -> retried.add(-1));
        ShadowLooper.idleMainLooper();
        // A second prompt, for window 2, is shown after the first; each showRetry is followed by
        // idling the main looper so its view changes are applied.
        player.showRetry(2, new ConnectListener() {
            @Override
            public void onRetry(int windowIndex) {
                retried.add(windowIndex);
            }

            @Override
            public void onTimeout(int windowIndex) {
            }
        });
        ShadowLooper.idleMainLooper();

        player.findViewById(R.id.retry_button_tv).performClick();
        // The list must be exactly [2]: one click reaches only the latest prompt's listener, once,
        // with that prompt's window index.
        assertEquals("[2]", retried.toString());
    }
}
