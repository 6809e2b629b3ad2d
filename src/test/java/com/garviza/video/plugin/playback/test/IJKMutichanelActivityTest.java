/*
 * Tests the four-screen activity's terms step for a single camera. A helper seeds the device cache
 * with one online camera, sets that camera as the plug-in key, reports a connected Wi-Fi network
 * and starts the activity, draining the main looper before returning. One test records an owner
 * agreement and then taps the first tile's terms label. The other passes a failed lookup straight
 * to the terms callback and checks the toast and that the screen stays open. The shared SDK object
 * is destroyed after every test.
 */
package com.garviza.video.plugin.playback.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.tos.TosStatusHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The four-screen view's terms step for a tapped tile whose camera has no terms record of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class IJKMutichanelActivityTest {

    /**
     * Velravik.get() returns a shared object, so destroying it here keeps state set up by one test
     * from carrying into the next.
     */
    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    /**
     * The cache is cleared first so that "cam-a" is the only device, and the plug-in key names
     * that same id so the screen opens on it.
     */
    private static IJKMutichanelActivity fourScreenOfOneCamera() {
        DeviceCache.getInstance().clear();
        Device device = new Device();
        device.setDeviceId("cam-a");
        device.setOnlineType(OnlineType.ONLINE);
        DeviceCache.getInstance().putDevice(device);
        VelravikApplication.getInstance().setPluginKey("cam-a");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network is set before the activity is built so the start already sees a connected
        // Wi-Fi link.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        IJKMutichanelActivity screen = Robolectric.buildActivity(IJKMutichanelActivity.class).setup().get();
        // Runs the work the activity posted during start, so the tiles are set up when the screen
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anOwnerWhoAgreedBeforeSeesTheTappedTilePlay() {
        // The agreement is recorded before the screen starts, so the tap below finds it already in
        // place.
        TosStatusHelper.agreeAsOwner();
        IJKMutichanelActivity screen = fourScreenOfOneCamera();
        // The terms label is still shown on tile 0 after an earlier agreement and only goes away
        // once it is tapped.
        assertEquals(View.VISIBLE, screen.playerItems.get(0).tvTosPrivate.getVisibility());

        screen.playerItems.get(0).tvTosPrivate.performClick();
        // The tap's follow-up work is posted, so the looper is drained before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // After the tap the label is hidden and the player view for that tile is shown.
        assertEquals(View.GONE, screen.playerItems.get(0).tvTosPrivate.getVisibility());
        assertEquals(View.VISIBLE, screen.playerItems.get(0).playerView.getVisibility());
    }

    @Test
    public void aFailedTermsLookupForATappedTileKeepsTheScreenOpen() {
        // No agreement is recorded in this test, and the callback is driven by hand instead of by
        // a real lookup.
        IJKMutichanelActivity screen = fourScreenOfOneCamera();

        // the terms service could not be reached: the lookup reports no effective version
        new TosStatusCallback(new DeviceItemClickListener(screen, screen.channelBeans.get(0), 0)).onResult(false, null, null);
        // The toast is shown from posted work, so it only exists after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.tos_info_failed), ShadowToast.getTextOfLatestToast());
        // The failure gives a message but leaves the activity open rather than finishing it.
        assertTrue(!screen.isFinishing());
    }
}
