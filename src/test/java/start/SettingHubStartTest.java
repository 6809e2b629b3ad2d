/*
 * Opens the device settings from the live view and walks their screens as a user does, checking
 * each outcome on the screen, on the camera and on the host or cloud. openSettings starts the
 * program, reaches the playing live view and taps the settings icon; the returned HostStart is
 * stored in start so that tearDown can stop it. Screens are read through show, which dumps the
 * visible texts and prints them. Camera state for "az05c-cam-1" is read back with blocking
 * SdkManager or PushStatusService calls; host state comes from start.host, and cloud state from
 * the cloud's private "devices" map, read by reflection. Tests that change camera rows call
 * cameraOn first, because those rows are disabled while the camera sleeps.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garviza.video.plugin.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetSafeGuardRequest;
import com.velravik.sdk.device.service.request.GetShutdownConfRequest;
import com.velravik.sdk.device.service.request.GetVolumeRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.service.PushStatusService;
import com.zendanor.video.settings.configure.IRNightActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The device settings reached from the live view's settings icon (the hub), as a user taps them
 * after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingHubStartTest {

    private HostStart start;

    /**
     * start stays null when HostStart.start fails, hence the check before stop.
     */
    @After
    public void tearDown() {
        if (start != null) {
            start.stop();
        }
    }

    /** Starts the program as a new user does (terms agreed, AI offer skipped, guide tapped away) and opens the hub. */
    private static HostStart openSettings() {
        HostStart start = HostStart.start().toPlayingLiveView();
        return start.tap("iv_setting");
    }

    /** A sleeping camera's rows are disabled: the user turns the camera on first. */
    private void cameraOn() {
        // The enabled state of the picture row stands for whether the camera is awake; toggling
        // only when it is disabled means a second call never turns the camera off again.
        if (!start.view("Picture_night_volume").isEnabled()) {
            start.scrollTo("toggle_device_carema").tap("toggle_device_carema");
        }
    }

    /** Taps the switch of a setting item (it has no id of its own). */
    private void tapSwitch(String itemId) {
        ((ViewGroup) start.view(itemId)).getChildAt(1).performClick();
        // The switch is the item's second child; run(1500) lets the command reach the camera
        // before a test reads it back.
        start.run(1500);
    }

    /**
     * Reads channel 1 of "az05c-cam-1" straight from the camera, blocking; single() expects
     * exactly one reply.
     */
    private static int volume() {
        return SdkManager.get().command().getVolume(CmdDeviceInfoFactory.createDeviceInfo("az05c-cam-1"), new GetVolumeRequest(1))
                .toBlocking().single().getVolume();
    }

    private String show() {
        String texts = start.texts();
        // Printing every dump puts each screen visited into the log of a failing run.
        System.out.print(texts);
        return texts;
    }

    /** The screen's labels (the lines without a value), each once. */
    private static void assertEachLabelOnce(String texts) {
        // Lines holding ": " are "id: value" pairs and are skipped. For "Name\nName\ntv_x: y" the
        // labels are [Name, Name], whose set has size 1, so the assert fails and shows the whole
        // dump.
        List<String> labels = Arrays.stream(texts.split("\n")).filter(l -> !l.contains(": ")).collect(Collectors.toList());
        assertEquals(texts, labels.size(), new HashSet<>(labels).size());
    }

    /**
     * The callback given to HostStart.start reaches into the cloud's private devices map and adds
     * a permissions array to the camera's JSON before the program starts, so the sharing screen
     * reads one granted permission.
     */
    @Test
    public void theHubListsEachRowOnceSharingShowsTheGivenPermissionsAndDeviceInfoTheCamerasSerialFirmwareAndIp() {
        // The owner has let those the camera is shared with watch its video.
        start = HostStart.start(HostStart.cameraFromOptions(), s -> ((Map<String, JsonObject>) ReflectionHelpers.getField(s.cloud, "devices"))
                .get("az05c-cam-1").add("permissions", JsonParser.parseString("[{\"permission_value\":10006,\"status\":1}]")))
                .toPlayingLiveView().tap("iv_setting");
        String texts = show();
        // The exact prefix pins the order: activity line, back button, title, then "Name" as the
        // first row.
        assertTrue(texts, texts.startsWith("== SettingForGDActivity\nimg_titlebar_left: Back\ntv_titlebar_title: Settings\nName\n"));
        assertEachLabelOnce(texts);
        start.scrollTo("share_manage_rl").tap("share_manage_rl");
        texts = show();
        assertTrue(texts, texts.startsWith("== ShareManagementActivity\nimg_titlebar_left: Back\ntv_titlebar_title: Sharing\n"));
        assertTrue(texts, texts.contains("Watch video\nAllowed\nMessages\nNot allowed\n"));
        start.back().scrollTo("dev_info_rl").tap("dev_info_rl");
        texts = show();
        // the title on top, each value under its label; the host's build hides the MAC and SDK rows whole
        assertTrue(texts, texts.startsWith("== DeviceInfoActivity\ncom_include_register_bar_back_fl: Back\ntv_titlebar_title: Device info\n"));
        assertTrue(texts, texts.contains("Serial number\nvelravik_setting_iot_product_sn: SN-az05c-cam-1\n"));
        assertFalse(texts, texts.contains("tv_macaddress") || texts.contains("tv_sdk_version"));
        // The expected line is built from the same string resource with "2.1.0", so the check
        // follows the resource's wording rather than a fixed sentence.
        assertTrue(texts, texts.contains("tv_firmware_version: " + start.current().getString(R.string.cur_rom_ver, "2.1.0")));
        assertTrue(texts, texts.contains("tv_ip_address: " + start.current().getString(R.string.net_info_ip, "10.0.2.15") + "\n"));
    }

    @Test
    public void theRoomIsChosenAmongTheHostsRooms() {
        start = openSettings();
        start.scrollTo("position_rl").tap("position_rl");
        String texts = show();
        assertTrue(texts, texts.contains("Living room") && texts.contains("Bedroom"));
        start.tapText("Bedroom").tap("velravik_info_dialog_ok_btn");
        texts = show();
        // The host keeps the room under its own device id "host-dev-1", which differs from the
        // camera's id.
        assertEquals("Bedroom", start.host.getDeviceRoom("host-dev-1"));
        assertTrue(texts, texts.contains("tv_position_value: Bedroom"));
    }

    @Test
    public void deletingTheCameraRemovesItFromTheCloudAndTheHost() {
        start = openSettings();
        start.scrollTo("cancel_bind_rl").tap("cancel_bind_rl");
        start.tap("velravik_info_dialog_ok_btn");
        // The unbind goes to both the cloud and the host; three seconds let both finish before the
        // toast and the maps are checked.
        start.run(3000);
        String texts = show();
        assertTrue(texts, texts.contains("toast: " + RuntimeEnvironment.getApplication().getString(R.string.delete_dev_success)));
        assertNull(start.host.getDeviceName("host-dev-1"));
        assertFalse(((Map<?, ?>) ReflectionHelpers.getField(start.cloud, "devices")).containsKey("az05c-cam-1"));
    }

    @Test
    public void theSleepPlanSwitchedOnReachesTheCamera() {
        start = openSettings();
        cameraOn();
        start.scrollTo("sleep_plan_rl").tap("sleep_plan_rl");
        tapSwitch("sleep_plan_switch_item");
        assertEquals(1, SdkManager.get().command().getShutdownConf(CmdDeviceInfoFactory.createDeviceInfo("az05c-cam-1"),
                new GetShutdownConfRequest(1, 0)).toBlocking().single().getOpt_type());
    }

    @Test
    public void theDaytimePushPlanIsSavedAndShownAsDaytime() {
        start = openSettings();
        start.tap("setting_ai_rl");
        String guard = show();
        assertTrue(guard, guard.startsWith("== HouseGuardSettingActivity\nimg_titlebar_left: Back\ntv_titlebar_title: "));
        assertEachLabelOnce(guard);
        start.scrollTo("house_guard_push_message_rl").tap("house_guard_push_message_rl");
        tapSwitch("phone_push_item");
        start.tap("push_msg_time_item");
        start.tap("push_time_plan_day_ll").back();
        String texts = show();
        // The daytime push plan is stored with start time 08:00:00 under channel 1 of the camera.
        assertEquals("08:00:00", PushStatusService.getInstance().getPushTimePlan(1, "az05c-cam-1").toBlocking().single().start_time);
        assertTrue(texts, texts.contains(start.current().getString(R.string.house_guard_daylight) + "\n"));
        // The push plan's daytime ends at 18:00, the guard's at 18:30: no times from the other plan.
        assertFalse(texts, texts.contains("18:30"));
    }

    @Test
    public void theNightGuardPlanPickedByItsLabelReachesTheCameraAndTheAiSettingsRow() {
        start = openSettings();
        start.tap("setting_ai_rl").tap("house_guard_time_plan_rl");
        String night = start.current().getString(R.string.house_guard_night);
        start.tapText(night).back();
        String texts = show();
        // Polls at most 30 times at 500 ms, about 15 s, until the row shows the night label; if it
        // never does, the assert below fails with the last dump.
        for (int i = 0; i < 30 && !texts.contains("Guard schedule\n" + night + "\n"); i++) {
            texts = start.run(500).texts();
        }
        assertTrue(texts, texts.contains("Guard schedule\n" + night + "\n"));
        // The first guard plan on the camera must now start at 20:00:00.
        assertEquals("20:00:00", SdkManager.get().command().getSafeGuard(CmdDeviceInfoFactory.createDeviceInfo("az05c-cam-1"),
                new GetSafeGuardRequest(1)).toBlocking().single().getPlans().get(0).start_time);
    }

    @Test
    public void theImageScreenLabelsItsRowsAndOpensNightVision() {
        start = openSettings();
        cameraOn();
        start.scrollTo("Picture_night_volume").tap("Picture_night_volume");
        String texts = show();
        assertTrue(texts, texts.contains(start.current().getString(R.string.setting2_night_vision)));
        // The volume dragged to its end on the dialog's bar reaches the camera and is read back on reopening.
        start.tap("dev_volume_rl").drag("seek_bar", 200, 0);
        for (int i = 0; i < 100 && volume() != 100; i++) {
            start.run(100);
        }
        // Two backs close the dialog and the image screen; opening the screen again shows the
        // volume as read back, not as dragged.
        start.back().back().tap("Picture_night_volume");
        texts = show();
        assertTrue(texts, texts.contains("dev_volume_text: 100\n"));
        start.tap("ir_night_rl");
        assertEquals(IRNightActivity.class, start.current().getClass());
    }

    @Test
    public void aRenameLastsThroughASubScreenAndReachesThePurchasePage() {
        start = openSettings();
        cameraOn();
        start.tap("name_rl").type("et_name", "Porch cam").tap("velravik_info_dialog_ok_btn");
        // Waits at most 40 × 250 ms, 10 s, for the hub to show the new name.
        for (int i = 0; i < 40 && !start.texts().contains("tv_name_value: Porch cam\n"); i++) {
            start.run(250);
        }
        // Opening and leaving a sub-screen before checking shows that the hub keeps the new name
        // rather than reloading the old one.
        start.scrollTo("Picture_night_volume").tap("Picture_night_volume").back();
        String texts = show();
        assertTrue(texts, texts.contains("tv_name_value: Porch cam\n"));
        texts = start.scrollTo("cloud_rl").tap("cloud_rl").texts();
        // the purchase page's title is the name that the hub hands it
        assertTrue(texts, texts.startsWith("== OrderDetailWebViewActivity\n<\nPorch cam\n"));
    }
}
