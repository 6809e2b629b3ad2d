/*
 * Checks how VideoPlayerFragment reacts to device data in DeviceCache and to the shared
 * PlaybackStatus singleton. Each case caches a Device, points BaseVideoFragment2.sSavedPath at its
 * id and attaches a fresh fragment to a FragmentActivity. It then calls syncAppendData2 and reads
 * the play state the fragment left in PlaybackStatus. PlaybackStatus and DeviceCache are
 * process-wide, so cases set the play state to Play_End first to keep an earlier case from
 * deciding the result. The snapshot case also hooks the RxJava IO scheduler to record the workers
 * takeSnapshot takes.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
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

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The live surface asks for the live stream once the device data is there, but not for a
 * sleeping camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class VideoPlayerFragmentTest {

    @Test
    public void liveStartsForAnOnlineCameraOnly() {
        // Starting from Play_End means the sleeping camera can only report Play_End if the
        // fragment left the state alone, while the online camera must move it to Begin_Playing.
        PlaybackStatus.getInstance().setPlayState(PlaybackStatus.PlayState.Play_End);
        assertEquals(PlaybackStatus.PlayState.Play_End, syncFor("cam-live-asleep", OnlineType.SLEEP));
        assertEquals(PlaybackStatus.PlayState.Begin_Playing, syncFor("cam-live-online", OnlineType.ONLINE));
    }

    /**
     * Adds and removes the fragment, then hides its surface by hand; a later change to Playing
     * must leave it hidden, so the removed fragment must no longer react to PlaybackStatus.
     */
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

    @Test
    public void aSnapshotGivesItsIoThreadsBack() throws Exception {
        // Called only for its side effects: a sleeping device in DeviceCache and sSavedPath
        // pointing at it, so the next fragment has device data without asking for live.
        syncFor("cam-shot", OnlineType.SLEEP);
        VideoPlayerFragment surface = new VideoPlayerFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, surface).commitNow();
        surface.syncAppendData2();
        // Gives the surface view a texture so takeSnapshot has something to read from.
        surface.surfaceview.setSurfaceTexture(new SurfaceTexture(0));
        List<Scheduler.Worker> workers = new CopyOnWriteArrayList<>();
        Scheduler io = Schedulers.io();
        // Every IO scheduler is replaced by one that records each Worker it hands out but still
        // creates them from the real IO scheduler captured just before the hook.
        RxJavaHooks.setOnIOScheduler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                workers.add(worker);
                return worker;
            }
        });
        try {
            surface.playerController.takeSnapshot(host, new File(host.getCacheDir(), "shot.png").getPath(), true).toBlocking().first();
        } finally {
            // Cleared in finally so later tests get the normal IO scheduler even if the snapshot
            // throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
        // Workers can be released after the snapshot has already emitted, so the state is polled
        // every 20 ms for up to 30 s instead of being checked once.
        long deadline = System.currentTimeMillis() + 30000;
        while (!workers.stream().allMatch(Scheduler.Worker::isUnsubscribed) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // The size check matters because allMatch is true for an empty list; at least two workers
        // must have been taken and all of them released.
        assertTrue(workers.size() >= 2 && workers.stream().allMatch(Scheduler.Worker::isUnsubscribed));
    }

    /**
     * Returns the play state after a fragment has synced with a device of the given id and online
     * type; that fragment stays attached to its own activity.
     */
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
