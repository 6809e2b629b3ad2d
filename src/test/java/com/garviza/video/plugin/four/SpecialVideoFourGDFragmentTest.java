/*
 * Opens the four-screen video activity through its static starters, using cameras placed in the
 * shared DeviceCache, and inspects the fragment it hosts. The first test checks the order of the
 * camera entries, the device list panel, and what closing a camera does to its entry. The second
 * test feeds a failed terms result into the callback used when a camera is tapped. Each test
 * clears the cache and sets the plugin key before the screen starts, and the SDK is destroyed
 * after every test.
 */
package com.garviza.video.plugin.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoFourActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SpecialVideoFourGDFragmentTest {

    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    /**
     * Adds an online IPC camera to the shared cache with an alias built from its id; for example,
     * cam-a becomes Camera cam-a.
     */
    private static void camera(String id) {
        Device device = new Device();
        device.setDeviceId(id);
        device.setAlias("Camera " + id);
        device.setDeviceType(DeviceType.IPC);
        device.setOnlineType(OnlineType.ONLINE);
        DeviceCache.getInstance().putDevice(device);
    }

    @Test
    public void fourScreenListsTheCamerasWithTheOpenedOneFirst() {
        // Clearing first leaves only the cameras added here, which the expected size of 2 relies
        // on.
        DeviceCache.getInstance().clear();
        camera("cam-b");
        camera("cam-a");
        // cam-a is added second but set as the plugin key, and it is expected first in the list.
        VelravikApplication.getInstance().setPluginKey("cam-a");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the connectivity manager a connected Wi-Fi network for the screen to read.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // A bare activity stands in as the caller: startFour records its intent on it, and that
        // intent then builds the real screen.
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialVideoFourActivity.startFour(live);
        Intent four = shadowOf(live).getNextStartedActivity();
        FragmentActivity screen = Robolectric.buildActivity(SpecialVideoFourActivity.class, four).setup().get();
        // Runs work posted during setup before the hosted fragments are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The loop keeps the last matching fragment; if none matches, fragment stays null and the
        // next check fails with a NullPointerException.
        SpecialVideoFourGDFragment fragment = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialVideoFourGDFragment) {
                fragment = (SpecialVideoFourGDFragment) f;
            }
        }
        assertEquals(SpecialVideoFourGDFragment.class, fragment.getClass());
        assertEquals(2, fragment.fourDeviceInfos.size());
        assertEquals("cam-a", fragment.fourDeviceInfos.get(0).device.getDeviceId());
        assertTrue(fragment.containsDevice("cam-a"));

        screen.findViewById(R.id.btn_open_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The open-list tap has made the device list panel visible once posted work ran.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.device_list_layout).getVisibility());

        // Closing the opened camera frees its screen and makes it selectable again.
        fragment.closeDevice("cam-a");
        // After the close, entry 0 is marked DEVICE_UNCHECK and containsDevice no longer finds
        // cam-a.
        assertEquals(DeviceCheck.DEVICE_UNCHECK, fragment.fourDeviceInfos.get(0).deviceCheck);
        assertTrue(!fragment.containsDevice("cam-a"));
    }

    @Test
    public void aFailedTermsLookupForATappedCameraKeepsTheScreenOpen() {
        DeviceCache.getInstance().clear();
        camera("cam-a");
        VelravikApplication.getInstance().setPluginKey("cam-a");
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        // start, unlike startFour, leads to a screen whose first fragment is a
        // SpecialVideoFourFragment, as the cast below expects.
        SpecialVideoFourActivity.start(live);
        FragmentActivity screen = Robolectric.buildActivity(SpecialVideoFourActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SpecialVideoFourFragment fragment = (SpecialVideoFourFragment) screen.getSupportFragmentManager().getFragments().get(0);

        // the terms service could not be reached: the lookup reports no effective version
        new SpecialVideoFourTosCallback(new SpecialVideoFourDeviceClickListener(fragment), 0,
                fragment.fourDeviceInfos.get(0)).onResult(false, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The failure appears as the tos_info_failed toast, and the screen stays open instead of
        // finishing.
        assertEquals(screen.getString(R.string.tos_info_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
