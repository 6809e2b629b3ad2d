/*
 * Robolectric test of the security presenter against a SecurityView that records each loaded value
 * and each failure as text in a list. A load is expected to report four values and a change of the
 * human-move switch two. A second presenter's load shows that the change was kept on the camera.
 * waitFor pumps the main looper until the list holds the expected number of entries, so the order
 * in which the callbacks land is part of each assertion.
 */
package com.zendanor.video.settings.security.presenter;

import static org.junit.Assert.assertEquals;

import app.VelravikApplicationTest;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.settings.security.model.SecurityModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The house-guard page's human-move switch reads and writes the camera's motion detection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SecurityPresenterImplTest {

    /**
     * Entries are short strings such as humanMove true, so a whole run compares as one list
     * string.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    /**
     * Only the callbacks that carry values or failures are recorded. Start, finish, push and
     * status callbacks are ignored and never count toward waitFor.
     */
    private final SecurityView page = new SecurityView() {
        public void onRequestStart() { }
        public void onRequestFinish() { }
        public void onHumanMoveLoaded(boolean enabled) { shown.add("humanMove " + enabled); }
        public void onBabyCryLoaded(boolean enabled) { shown.add("babyCry " + enabled); }
        public void onViewChangeLevelLoaded(AlarmLevel alarmLevel) { shown.add("viewChange " + alarmLevel); }
        public void onSoundLevelLoaded(AlarmLevel alarmLevel) { shown.add("sound " + alarmLevel); }
        public void onPushSwitchLoaded(boolean enabled) { }
        public void onPushNotificationSet(boolean result) { }
        public void onPushStatusSetFailed(int status) { }
        // Failures are recorded too, so a failed call appears in the compared string instead of
        // only showing up as a timeout.
        public void onSetFailed(String result) { shown.add("failed " + result); }
        public void onSettingResult(String result) { }
        public void onOperationResult(String result) { }
        public void onConfigResult(String result) { }
        public void onStatusCode(int code) { }
        public void onStatusResult(String result) { }
    };

    @Before
    public void setUp() {
        Device device = new Device();
        device.setDeviceId("cam-guard");
        device.setDeviceType(DeviceType.IPC);
        // The device is cached as an IPC, with an IPC product type, before the presenter looks it
        // up by id.
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        DeviceCache.getInstance().putDevice(device);
    }

    @After
    public void tearDown() {
        // Clearing the cache keeps this device out of any later test.
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void theHumanMoveSwitchTurnsTheCamerasMotionDetectionOff() throws Exception {
        SecurityPresenterImpl presenter = new SecurityPresenterImpl(new SecurityModel(), page);
        presenter.loadSecurity("cam-guard", 1);
        waitFor(4);
        // The load order is human move, view change, baby cry, sound. The starting values are on,
        // Medium, off and Close.
        assertEquals("[humanMove true, viewChange Medium, babyCry false, sound Close]", shown.toString());

        shown.clear();
        // Turning human move off reports two entries: human move false and view change Close.
        presenter.setHumanMove("cam-guard", false, 1);
        waitFor(2);
        assertEquals("[humanMove false, viewChange Close]", shown.toString());

        shown.clear();
        // A new presenter and model, so the values must come from the camera and not from the
        // first presenter's state.
        new SecurityPresenterImpl(new SecurityModel(), page).loadSecurity("cam-guard", 1);
        waitFor(4);
        assertEquals("[humanMove false, viewChange Close, babyCry false, sound Close]", shown.toString());
    }

    /**
     * Stops as soon as count entries exist, so an entry arriving after that is not part of the
     * next comparison unless it lands before the list is printed.
     */
    private void waitFor(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shown.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}
