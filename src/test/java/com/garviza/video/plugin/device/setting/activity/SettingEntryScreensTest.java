/*
 * Starts the general, security, sharing, recording, local record, other, about and push plan
 * screens through their own start methods, taking the intent each sends from a plain caller
 * activity. Each test then checks what the screen sends to the host, the cloud replacement or the
 * camera. FakeHost takes the place of the host control service and keeps every JSON call in a
 * static list, so tests read its last entry. setUp clears any leftover host binding and points the
 * SDK at a fresh cloud replacement, and tearDown stops it and destroys the Velravik singleton.
 */
package com.garviza.video.plugin.device.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;
import android.widget.TextView;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.util.CmdDeviceInfoFactory;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.tip.ConfirmDialog;
import com.zendanor.video.tip.EditDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The general, recording, sharing, push-time, local record, other and about screens, started as their callers start
 * them, against the cloud replacement and a host service that records its calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class SettingEntryScreensTest {

    /**
     * Records every call's JSON and answers each with onSuccess(0, "ok", ""), so the host accepts
     * any request. The list is static and never cleared, so it grows across calls and tests. A
     * body that is not JSON becomes a RemoteException before the callback runs.
     */
    static class FakeHost extends PluginRemoteControlBinder {
        static final List<JSONObject> calls = new ArrayList<>();

        @Override
        public void call(String json, IRemoteControlCallback callback) throws RemoteException {
            try {
                calls.add(new JSONObject(json));
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
            callback.onSuccess(0, "ok", "");
        }
    }

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // Each test is a new process: no host binding is left from an earlier one.
        org.robolectric.util.ReflectionHelpers.setField(
                com.huawei.smarthome.plugin.communicate.HostRemoteControlManager.getInstance(), "remote", null);
        // Set after the binding is cleared and before any screen is built, so every cloud request
        // in the test goes to this replacement.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    /**
     * Polls for up to ten seconds in 20 ms steps, idling the main looper each time. The final
     * assertTrue calls the supplier again, so the supplier must be free of side effects.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aNewDeviceNameIsSentToTheHostAndShown() throws Exception {
        // Routes a bind to the host's control action and package to FakeHost, so the rename
        // reaches the recording binder.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.smarthome.external.control").setPackage("com.huawei.smarthome"),
                new ComponentName("com.huawei.smarthome", "HostService"), new FakeHost());
        // An old name that differs from the new one, so the rename is a real change.
        VelravikApplication.getInstance().setProductName("Old name");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only queues an intent on the caller, and building the screen from that intent
        // gives it the extras its callers pass.
        GeneralSettingActivity.start(caller, "cam-general");
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // Lets callbacks posted during setup run before the name row is tapped.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.general_setting_name_item).performClick();
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        // Calls the dialog listener directly with OK and the new text, passing null for the view
        // argument.
        new DeviceNameInputListener(activity).onButtonClick(dialog, null, EditDialog.EditDialogButton.OK, "Garden camera");
        ShadowLooper.idleMainLooper();

        // Takes the last recorded call, since the static list may hold calls from earlier tests.
        JSONObject sent = FakeHost.calls.get(FakeHost.calls.size() - 1);
        assertEquals("setDeviceName", sent.getString("functionName"));
        assertEquals("Garden camera", sent.getString("deviceName"));
        assertEquals("Garden camera", VelravikApplication.getInstance().getProductName());
        // The row's second child shows the name, so the screen, the application and the host all
        // agree on it.
        assertEquals("Garden camera", ((TextView) activity.mRenameItem.getChildAt(1)).getText().toString());

        // A change of case alone is a new name too.
        new DeviceNameInputListener(activity).onButtonClick(dialog, null, EditDialog.EditDialogButton.OK, "Garden Camera");
        ShadowLooper.idleMainLooper();
        // Only one letter's case changed, yet a new call carrying the new name went out.
        assertEquals("Garden Camera", FakeHost.calls.get(FakeHost.calls.size() - 1).getString("deviceName"));
    }

    @Test
    public void aHomeWithoutRoomsOpensAnEmptyPositionList() {
        // An empty room array is the edge case here, and the position dialog must still open.
        VelravikApplication.getInstance().setRoomNames(new String[0]);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralSettingActivity.start(caller, "cam-general");
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.general_setting_position_item).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void securityOpensHouseGuardAndSharingWhichShowsTheGivenPermissions() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-share");
        // A single given permission, which the sharing screen must show as video allowed and
        // messages not allowed.
        device.setGivenPermissions(Collections.singletonList(new DevSharePermission(10006, 1, 0)));
        DeviceCache.getInstance().putDevice(device);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SecuritySettingActivity.start(caller, "cam-share");
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        security.findViewById(R.id.s2_security_house_guard_rl).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call below sees only
        // the sharing screen's intent.
        assertEquals(HouseGuardSettingActivity.class.getName(),
                Shadows.shadowOf(security).getNextStartedActivity().getComponent().getClassName());
        // The rows are debounced: the next tap counts once the main looper has run.
        ShadowLooper.idleMainLooper();
        security.findViewById(R.id.s2_security_share_rl).performClick();
        Intent next = Shadows.shadowOf(security).getNextStartedActivity();
        // The sharing screen is started with the same device id, so it can find the permissions
        // stored above.
        assertEquals("cam-share", next.getStringExtra("device_id"));
        ShareManagementActivity share = Robolectric.buildActivity(ShareManagementActivity.class, next).setup().get();
        TextView video = (TextView) share.videoItem.getChildAt(1);
        // The permission text is filled in after setup, so the wait ends once the video row shows
        // anything.
        waitFor(() -> video.getText().length() > 0);
        assertEquals("Allowed", video.getText().toString());
        assertEquals("Not allowed", ((TextView) share.msgItem.getChildAt(1)).getText().toString());
    }

    @Test
    public void recordingSettingsOpenTheCloudService() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingSettingActivity.start(caller, "cam-recording");
        RecordingSettingActivity activity = Robolectric.buildActivity(RecordingSettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.s2_recording_cloud_rl).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // The cloud row opens the cloud service screen and passes on the device id.
        assertEquals(CloudServiceSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cam-recording", next.getStringExtra("device_id"));
    }

    @Test
    public void theNewLocalRecordSwitchOffIsSavedInTheCameraPlan() throws Exception {
        Device device = new Device();
        device.setDeviceId("cam-new-local-record");
        device.setProductCode("az05c");
        DeviceCache.getInstance().putDevice(device);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewLocalRecordManageActivity.start(caller, "cam-new-local-record");
        NewLocalRecordManageActivity activity = Robolectric.buildActivity(NewLocalRecordManageActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // The new screen reaches its views through a binding, and all three parts must be loaded
        // before the switch is turned off.
        waitFor(() -> activity.recordPlan != null && activity.binding.recordPlanLayout.recordSwitchItem.getSwitchChecked()
                && activity.binding.usedSpaceText.getText().toString().endsWith("GB used"));

        activity.binding.recordPlanLayout.recordSwitchItem.setSwitchChecked(false);
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(1);
        // Reads the plan back from the camera until its first entry reports recording closed.
        waitFor(() -> !SdkManager.get().command().getRecordPlan(CmdDeviceInfoFactory.createDeviceInfo("cam-new-local-record"),
                request).toBlocking().single().getRec_plans().get(0).isStatus_open());
    }

    /**
     * Registers the device as online before building the screen straight from an intent that
     * carries only the id; the restart and reset tests use it.
     */
    private static <T extends Activity> T startOnline(Class<T> screen, String deviceId) {
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setProductCode("az05c");
        device.setOnlineType(OnlineType.ONLINE);
        DeviceCache.getInstance().putDevice(device);
        return Robolectric.buildActivity(screen, new Intent().putExtra("device_id", deviceId)).setup().get();
    }

    @Test
    public void otherSettingsRestartTheCamera() throws Exception {
        OtherSettingActivity activity = startOnline(OtherSettingActivity.class, "cam-other-restart");
        activity.findViewById(R.id.velravik_restart_device_rl).performClick();
        // The restart button opens a CommonDialog2, and the listener is called with it and OK, as
        // a tap on its button would.
        new RestartDeviceDialogListener(activity).onButtonClick((CommonDialog2) ShadowDialog.getLatestDialog(),
                null, CommonDialog2.CommonDialogButton.OK);
        // String.valueOf turns a missing toast into "null", so the check stays false rather than
        // throwing while the restart is in flight.
        waitFor(() -> "Camera restarted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aboutResetsTheCamera() throws Exception {
        AboutSettingActivity activity = startOnline(AboutSettingActivity.class, "cam-about-reset");
        activity.findViewById(R.id.velravik_reset_rl).performClick();
        // Reset asks through a ConfirmDialog instead; the cast fails if the latest dialog is of
        // another type.
        new ResetDeviceDialogListener(activity).onButtonClick((ConfirmDialog) ShadowDialog.getLatestDialog(),
                null, ConfirmDialog.ButtonType.OK);
        // The expected text comes from the reset success string resource.
        waitFor(() -> activity.getString(R.string.reset_device_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theDaytimePushPlanIsSavedOnThePlatformAndShownInPushSettings() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PushMessageTimePlanActivity.start(caller, "cam-push-settings");
        PushMessageTimePlanActivity plan = Robolectric.buildActivity(PushMessageTimePlanActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waits until the loaded plan shows all day as selected, so the tap below is a real
        // change.
        waitFor(() -> plan.allDayLayout.isSelected());
        plan.findViewById(R.id.push_time_plan_day_ll).performClick();
        // Selection moves to the daytime row at once, before the platform has answered.
        assertTrue(plan.dayLightLayout.isSelected());
        // The daytime plan must be saved on the platform as 08:00:00 to 18:00:00.
        waitFor(() -> "08:00:00".equals(PushStatusService.getInstance().getPushTimePlan(1, "cam-push-settings")
                .toBlocking().single().start_time));
        assertEquals("18:00:00", PushStatusService.getInstance().getPushTimePlan(1, "cam-push-settings")
                .toBlocking().single().end_time);

        // Opens push settings from the same caller to check that it reads the saved plan back.
        PushMessageSettingActivity.startWithDeviceId(caller, "cam-push-settings");
        PushMessageSettingActivity activity = Robolectric.buildActivity(PushMessageSettingActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView status = (TextView) activity.messagePushTimeItem.getChildAt(1);
        // The push time row's status must show the house_guard_daylight string.
        waitFor(() -> activity.getString(R.string.house_guard_daylight).equals(status.getText().toString()));
    }
}
