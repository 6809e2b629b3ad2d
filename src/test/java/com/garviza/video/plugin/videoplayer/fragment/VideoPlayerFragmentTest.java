package com.garviza.video.plugin.videoplayer.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.VelravikApplicationTest;

import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.videotype.BaseVideoFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live surface asks for the live stream once the device data is there, but not for a
 * sleeping camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VideoPlayerFragmentTest {

    @Test
    public void liveStartsForAnOnlineCameraOnly() {
        PlaybackStatus.getInstance().setPlayState(PlaybackStatus.PlayState.Play_End);
        assertEquals(PlaybackStatus.PlayState.Play_End, syncFor("cam-live-asleep", OnlineType.SLEEP));
        assertEquals(PlaybackStatus.PlayState.Begin_Playing, syncFor("cam-live-online", OnlineType.ONLINE));
    }

    @Test
    public void aClosedSurfaceNoLongerFollowsThePlayState() {
        PlaybackStatus.getInstance().setPlayState(PlaybackStatus.PlayState.Play_End);
        VideoPlayerFragment surface = new VideoPlayerFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, surface).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(surface).commitNow();
        surface.surfaceview.setVisibility(View.GONE);

        PlaybackStatus.getInstance().setPlayState(PlaybackStatus.PlayState.Playing);
        assertEquals(View.GONE, surface.surfaceview.getVisibility());
    }

    private static PlaybackStatus.PlayState syncFor(String deviceId, OnlineType onlineType) {
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setOnlineType(onlineType);
        DeviceCache.getInstance().putDevice(device);
        BaseVideoFragment2.sSavedPath = deviceId;

        VideoPlayerFragment surface = new VideoPlayerFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, surface).commitNow();
        surface.syncAppendData2();
        return PlaybackStatus.getInstance().getPlayState();
    }
}
