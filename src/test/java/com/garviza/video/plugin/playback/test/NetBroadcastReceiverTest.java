/*
 * Checks that connectivity broadcasts end up on the default EventBus as NetworkType events. A
 * subscriber records each event it gets. The test sends three broadcasts: Wi-Fi, Wi-Fi again, then
 * no active network. It expects exactly two events, so a repeat of the same kind is not posted a
 * second time. The subscriber is unregistered in a finally block so it never stays on the shared
 * default bus.
 */
package com.garviza.video.plugin.playback.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.VelravikApplicationTest;

import com.fenravio.libijkplayer.util.NetworkType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plug-in's Application listens for connectivity changes; each new kind of network reaches
 * the event bus, where the video screen picks it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class NetBroadcastReceiverTest {

    public static class VideoScreen {
        final List<NetworkType> seen = new ArrayList<>();

        @Subscribe
        public void onNetWorkChange(NetworkType type) {
            seen.add(type);
        }
    }

    @Test
    public void eachNewNetworkKindIsPostedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        VideoScreen screen = new VideoScreen();
        // The default bus is shared by the whole process, which is why the finally block must
        // unregister this subscriber even when the assertion fails.
        EventBus.getDefault().register(screen);
        try {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            changeConnectivity(app);
            // The second broadcast repeats an unchanged Wi-Fi state and must add nothing to the
            // list.
            changeConnectivity(app);
            // A null active network is reported as NETWORK_NONE.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            changeConnectivity(app);

            assertEquals(Arrays.asList(NetworkType.NETWORK_WIFI, NetworkType.NETWORK_NONE), screen.seen);
        } finally {
            EventBus.getDefault().unregister(screen);
        }
    }

    private static void changeConnectivity(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches its receiver through the main looper, so the looper is idled
        // before the next state change or the assert.
        ShadowLooper.idleMainLooper();
    }
}
