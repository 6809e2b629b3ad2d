/*
 * Builds two IPC devices and starts the multi-screen activity through its static start helper,
 * then replays the started intent, so the test also covers how the device list travels in the
 * intent. It forces a layout of the recycler so rows exist and waits until the second camera's
 * renderer has drawn a bitmap. It then toggles the layout from the title bar. Teardown only
 * destroys the SDK singleton.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.controller.PlayTarget;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.entity.device.Device;

import media.video.player.core.render.VideoRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Several cameras are watched live on one screen, as a list or as a grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class MultiChannelSameScreenActivityTest {

    @After
    public void tearDown() {
        Velravik.get().destroy();
    }

    @Test
    public void eachChosenCameraPlaysLiveAndTheLayoutToggles() throws Exception {
        List<Device> devices = new ArrayList<>();
        for (String id : new String[]{"cam-mcss-1", "cam-mcss-2"}) {
            Device device = new Device();
            device.setDeviceId(id);
            device.setDeviceType(DeviceType.IPC);
            devices.add(device);
        }
        // A plain host activity is needed because start launches from an existing activity, and
        // its next started intent is captured from it.
        android.app.Activity launcher = Robolectric.setupActivity(android.app.Activity.class);
        MultiChannelSameScreenActivity.start(launcher, devices);
        Intent intent = Shadows.shadowOf(launcher).getNextStartedActivity();
        MultiChannelSameScreenActivity activity = Robolectric.buildActivity(MultiChannelSameScreenActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Robolectric does not lay out views by itself, so the recycler is measured and laid out
        // at 1080x1920 to create its row views; without this getChildAt would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 1 holds the second device, and its screen inside the player is looked up by the
        // device target for cam-mcss-2.
        SPlayer player = list.getChildAt(1).findViewById(R.id.splayer);
        PlayTarget target = new PlayTarget.DeviceTarget("cam-mcss-2");
        VideoRenderer renderer = (VideoRenderer) player.getPlayerAt(player.getScreenIndex(target));
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper between 10 ms sleeps; a non-null
        // bitmap is the proof that live play drew a frame.
        while (renderer.getBitmap() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(renderer.getBitmap());

        activity.findViewById(R.id.img_title_right).performClick();
        // One click on the title's right icon turns the list into a grid with two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
