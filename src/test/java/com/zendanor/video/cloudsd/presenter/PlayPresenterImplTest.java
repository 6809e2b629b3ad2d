/*
 * Puts an SPlayer into a Robolectric activity and caches an IPC device under "cam-page". It then
 * drives PlayPresenterImpl through setWindowScale, setData, prepare and refresh, in that order. Of
 * the PlaybackView methods only showFileAt records anything, and the test polls the main looper
 * until that method has received PlayState.RUNNING or 10 s have passed. After each test the device
 * cache is cleared and the Velravik singleton destroyed, so the next test starts without either.
 */
package com.zendanor.video.cloudsd.presenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.PlayState;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.device.view.PlaybackView;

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

/**
 * A video page's player control (as BaseVideoFragment and the picture-in-picture window drive it)
 * plays the page's camera through VideoControlManager and SPlayer, and the video states come back
 * to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PlayPresenterImplTest {

    @After
    public void endProcess() {
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void thePagesCameraPlaysAndItsStatesReachThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The player is created with the activity and set as its content, so it is attached before
        // the presenter uses it.
        SPlayer splayer = new SPlayer(activity);
        activity.setContentView(splayer);
        Device device = new Device();
        device.setDeviceId("cam-page");
        device.setDeviceType(DeviceType.IPC);
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        // setData below names this id, so the device has to be in the cache before the presenter
        // starts.
        DeviceCache.getInstance().putDevice(device);
        // A copy-on-write list lets states be added from another thread while the loop calls
        // contains.
        final List<PlayState> videoStates = new CopyOnWriteArrayList<>();
        PlaybackView page = new PlaybackView() {
            public void showOptions(int type, String[] items) { }
            public void showFile(PlayState state) { }
            public void showFileWithPath(PlayState state, String path) { }
            public void showFileWithPathAndName(PlayState state, String path, String deviceId) { }
            public void showFileAt(String deviceId, PlayState state) {
                videoStates.add(state);
            }
            public void hideFile(PlayState state) { }
            public void showError(String message) { }
            public void showMessage(String msg) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showNoData() { }
        };

        PlayPresenterImpl presenter = new PlayPresenterImpl(page, DeviceCategory.ONLINE_IPC, splayer);
        presenter.setWindowScale(false, 16f / 9, WindowMode.One);
        presenter.setData("cam-page");
        presenter.prepare();
        presenter.refresh();
        // Each pass runs pending main-looper work and then sleeps 10 ms, giving background results
        // a chance to post back. An interrupt ends the wait early, and the assertion then decides.
        long deadline = System.currentTimeMillis() + 10000;
        while (!videoStates.contains(PlayState.RUNNING) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        // The message lists every state that did arrive, showing how far playback got.
        assertTrue(videoStates.toString(), videoStates.contains(PlayState.RUNNING));
    }
}
