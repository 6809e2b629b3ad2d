package com.garviza.video.plugin.specialvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.CallingVideoFragment;
import com.garviza.video.plugin.c314.call.service.AudioService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The incoming-call screen the host opens rings until the user hangs up or answers; answering on
 * Wi-Fi with the microphone granted shows the call's video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VoipCallActivityTest {

    private static VoipCallActivity ring() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoipCallActivity.start(host, "msg-1", "dev-voip-1", 1, "token-1");
        Intent call = shadowOf(host).getNextStartedActivity();
        VoipCallActivity activity = Robolectric.buildActivity(VoipCallActivity.class, call).setup().get();
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), ringing.getComponent().getClassName());
        return activity;
    }

    @Test
    public void hangUpEndsTheCall() {
        VoipCallActivity activity = ring();
        activity.findViewById(R.id.img_hangup).performClick();
        assertEquals(activity.getString(R.string.already_hangup), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answerAsksForTheMicrophoneThenShowsTheCall() {
        Device device = new Device();
        device.setDeviceId("dev-voip-1");
        DeviceCache.getInstance().putDevice(device);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VoipCallActivity activity = ring();

        activity.findViewById(R.id.img_accept).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(321, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.video_main) instanceof CallingVideoFragment);
    }
}
