package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.zendanor.video.remote.RemoteControlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The About, cloud service, NPS, shared camera, host service and Application jobs, reached from
 * the start as a user (or the host) reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class HostServicesStartTest {

    private HostStart start;

    @After
    public void tearDown() {
        if (start != null) {
            start.stop();
        }
    }

    /** Starts the program with the given cloud and host state and goes the new user's way to the playing live view. */
    private static HostStart startAgreed(Properties camera, java.util.function.Consumer<HostStart> state) {
        return HostStart.start(camera, state).toPlayingLiveView();
    }

    /** Starts the program, agrees to the terms and opens the settings hub from the live view's settings icon. */
    static HostStart openSettings() {
        return startAgreed(HostStart.defaultCamera(), s -> { }).tap("iv_setting");
    }

    /** The camera as the cloud replacement holds it. */
    static JsonObject device(HostStart start) {
        return ((java.util.Map<String, JsonObject>) ReflectionHelpers.getField(start.cloud, "devices")).get("az05c-cam-1");
    }

    /** What the host's remote-control call into the plug-in answers. */
    static class HostCallback extends IRemoteControlCallback.Stub {
        final List<String> results = new ArrayList<>();

        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onSuccess(int code, String msg, String response) {
            results.add("ok " + msg);
        }

        @Override
        public void onFailure(int code, String msg, String response) {
            results.add("failed " + code + " " + msg);
        }
    }

    /** The host binds the plug-in's remote-control service, as it does to call into it. */
    private static PluginRemoteControlBinder bindPluginService() {
        IBinder binder = Robolectric.buildService(RemoteControlService.class).create().get().onBind(new Intent());
        return (PluginRemoteControlBinder) binder;
    }

    @Test
    public void aboutOpensThePrivacyStatementAndDecliningTheTermsClearsTheCloudData() {
        start = startAgreed(HostStart.defaultCamera(), s -> s.cloud.addRecord(JsonParser.parseString(
                "{\"device_id\":\"az05c-cam-1\",\"chan_no\":1,\"start_time\":1,\"length\":1000,\"name\":\"r1\"}").getAsJsonObject()));
        start.tap("iv_setting");
        // The stand-in camera reports itself asleep: the user turns it on in the hub first.
        if (!start.view("Picture_night_volume").isEnabled()) {
            start.tap("toggle_device_carema");
        }
        start.scrollTo("about_rl").tap("about_rl");
        String about = start.texts();
        assertTrue(about, about.contains("item_tos: Terms of service\nitem_privacy: Privacy statement\n")
                && about.contains("item_decline_tos: Decline the terms of service"));
        start.tap("velravik_restart_device_rl").tap("velravik_info_dialog_ok_btn");
        assertTrue(start.texts().contains("toast: " + start.current().getString(com.garviza.video.plugin.R.string.restart_device_success)));
        start.tap("item_privacy");
        assertTrue(start.texts().contains("tv_title: Privacy statement"));
        start.back().tap("item_decline_tos").tap("velravik_info_dialog_ok_btn");
        assertTrue(((List<?>) ReflectionHelpers.getField(start.cloud, "records")).isEmpty());
    }

    @Test
    public void withoutACloudServiceTheHistoryShowsTheAlarmsAndTheCloudButtonsOpenThePurchasePageThatAnswersUnpaid() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        // (1 s into the day at least: the history keeps only alarms after its day's first millisecond, OneDayMessagesCallback ~53)
        long at = Math.max(today.getTimeInMillis() + 1000, System.currentTimeMillis() - 600000);
        // A new process has learnt no pay server yet (an earlier test's start left its own in this JVM).
        com.velravik.cloud.util.PayConfigCache.getInstance().setAvailable(false);
        start = startAgreed(HostStart.defaultCamera(), s -> s.cloud.addMessage(JsonParser.parseString("{\"device_id\":\"az05c-cam-1\",\"msg_id\":41,"
                + "\"push_id\":\"push-41\",\"create_time\":" + at + ",\"msg_type\":1,\"time_len\":30}").getAsJsonObject()));
        // Not opened: the history stops loading and shows the alarm on its timeline.
        for (int i = 0; i < 40 && !start.texts().contains("vtav_item_count: 1"); i++) {
            start.run(250);
        }
        assertTrue(start.texts(), start.texts().contains("vtav_item_count: 1") && !start.view("ll_loading_view").isShown());
        // The live view's cloud button and the hub's cloud row (the camera's first product type) open the billing stand-in's page.
        assertThePurchasePageAnswersUnpaid(start.tap("service_button"));
        assertThePurchasePageAnswersUnpaid(start.back().tap("iv_setting").tap("cloud_rl"));
    }

    private static void assertThePurchasePageAnswersUnpaid(HostStart start) {
        assertTrue(start.current() instanceof com.velravik.cloud.activity.OrderDetailWebViewActivity);
        HostWebView page = org.robolectric.shadow.api.Shadow.extract(start.current().findViewById(com.velravik.cloud.R.id.webview));
        assertTrue(String.valueOf(page.page), String.valueOf(page.page).contains("Cloud storage for Hall camera\n\nNot paid."));
        assertTrue(com.velravik.sdk.platform.cache.UserCache.getCache().isHasSetAutoPay() && !com.velravik.sdk.platform.cache.UserCache.getCache().isAutoPay());
    }

    @Test
    public void theHubShowsTheDaysLeftOfTheCloudServiceThatTheCloudHolds() {
        long now = System.currentTimeMillis() / 1000;
        start = startAgreed(HostStart.defaultCamera(), s -> s.cloud.addCloudService("az05c-cam-1", JsonParser.parseString(
                "{\"chan_no\":1,\"service_id\":7,\"start_time\":" + (now - 86400) + ",\"expire_time\":" + (now + 3 * 86400 + 3600) + "}").getAsJsonObject()));
        start.tap("iv_setting");
        assertTrue(start.texts(), start.texts().contains("tv_cloud_value: Remaining 3 days until expiry\n"));
    }

    /** The phone's connection changes as the system reports it (none, Wi-Fi or mobile data), with its broadcast. */
    private void network(int type, int transport) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = null;
        if (type < 0) {
            shadowOf(manager).setActiveNetworkInfo(null);
        } else {
            shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
            capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the app tells of a lost network once it has stayed lost 2 s of its clock, which run() alone may not advance that far
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        start.run(3000);
    }

    @Test
    public void theLiveViewTellsOfALostNetworkAndAsksBeforePlayingOnMobileData() {
        start = startAgreed(HostStart.defaultCamera(), s -> { });
        network(-1, 0);
        assertTrue(start.texts(), start.texts().contains("tv_err_desc: No network. Check the connection and try again.\ntv_err_button: Retry\n"));
        network(ConnectivityManager.TYPE_WIFI, android.net.NetworkCapabilities.TRANSPORT_WIFI);
        assertFalse(start.texts(), start.texts().contains("tv_err_desc"));
        network(ConnectivityManager.TYPE_MOBILE, android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(start.texts(), start.texts().contains("tv_mobile_play: Play with mobile data"));
    }

    @Test
    public void aSharedCameraGetsThePermissionsItsOwnerGave() {
        Properties camera = HostStart.defaultCamera();
        camera.setProperty("role", "family");
        start = startAgreed(camera, s -> device(s).add("permissions", JsonParser.parseString(
                "[{\"permission_value\":10006,\"status\":1},{\"permission_value\":10004,\"status\":0}]")));
        com.garviza.video.plugin.specialvideo.IpcVideoFragment2 live = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) start.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garviza.video.plugin.specialvideo.IpcVideoFragment2) {
                live = (com.garviza.video.plugin.specialvideo.IpcVideoFragment2) f;
            }
        }
        assertNotNull(live);
        assertTrue(ReflectionHelpers.<Boolean>getField(live, "hasCloudPermission"));
        assertFalse(ReflectionHelpers.<Boolean>getField(live, "hasMessagePermission"));
    }

    @Test
    public void sleepFromTheLiveViewIsKeptByTheCloud() {
        start = startAgreed(HostStart.defaultCamera(), s -> { });
        // Sleep sits on the function bar's second page: a finger swipes the bar to it first.
        start.drag("rl_center_1", -600, 0).tap("tv_dormancy");
        assertEquals(com.velravik.sdk.platform.constant.device.OnlineType.SLEEP.getNum(), device(start).get("online").getAsInt());
    }

    @Test
    public void aLaterVisitSignsInWithTheStoredPreAuthAndItsNpsPromptLeadsToTheQuestionnaireWhoseAnswerReachesTheHostAndIsNotOfferedAgain() {
        start = startAgreed(HostStart.defaultCamera(), s -> { });
        int hmsCodes = start.host.getHmsCodes().size();
        // The next visit to the camera signs in with the pre-auth stored on the first (no new HMS code), asks the host for its survey and shows the prompt.
        start.revisit().run(3000);
        assertEquals(hmsCodes, start.host.getHmsCodes().size());
        start.tap("tv_nps_tip_now").tap("tv_start");
        assertTrue(start.texts(), start.texts().contains("tv_question: What should the camera do better?"));
        start.type("et_essay", "Faster start").tap("tv_next");
        assertEquals("[{\"questionId\":\"q1\",\"answer\":\"Faster start\"}]", start.host.getNpsAnswers().get(0).optString("answers"));
        // The sent answer clears the survey's cache; the next visit asks the host anew, which offers no questionnaire to answer.
        String cache = "NPS_SP_DATA_NPSID_33_" + com.velravik.sdk.utils.device.ProductFeature.get().getSeriesDetail().getSeriesName();
        for (int i = 0; i < 30 && com.zendanor.video.util.LocalFileUtil.get(cache, "NPS_INTERVAL_CHECK_TIME", 0L) != 0L; i++) {
            start.run(500);
        }
        start.revisit();
        for (int i = 0; i < 30 && com.zendanor.video.util.LocalFileUtil.get(cache, "NPS_INTERVAL_CHECK_TIME", 0L) == 0L; i++) {
            start.run(500);
        }
        assertFalse(start.texts(), start.run(1500).texts().contains("tv_nps_tip_now"));
    }

    @Test
    public void theHostDeletesTheCameraFromItsDeviceList() {
        HostCallback callback = new HostCallback();
        // The host deletes the camera from its own device list, with the camera's view not open.
        start = HostStart.start(HostStart.defaultCamera(), s -> {
            try {
                bindPluginService().call("{\"functionName\":\"deleteHomeDevice\",\"accessId\":\"access-1\",\"deviceIds\":"
                        + "\"[{\\\"vendorDeviceId\\\":\\\"az05c-cam-1\\\",\\\"deviceId\\\":\\\"host-dev-1\\\",\\\"productId\\\":\\\"p\\\",\\\"sn\\\":\\\"s\\\"}]\"}", callback);
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
            s.run(5000);
        });
        assertEquals("[ok delete device success]", callback.results.toString());
        assertTrue(((java.util.Map<?, ?>) ReflectionHelpers.getField(start.cloud, "devices")).isEmpty());
    }

    @Test
    public void aVoipCallFromTheHostOpensTheCallScreenOnceTheTermsAreAgreed() throws Exception {
        start = startAgreed(HostStart.defaultCamera(), s -> { }).host("voipCall");
        assertTrue(start.texts(), start.current().getClass().getSimpleName().contains("Voip"));
        // the call rings with the name the host gave; the user, who let the app use the microphone, answers
        assertTrue(start.texts().contains("device_name_text: Hall camera"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        start.tap("accept_button").run(2000);
        // the call shows the camera's video and counts its time
        android.view.TextureView video = (android.view.TextureView) start.view("video_view");
        assertNotNull(HostSurface.frameOf(video.getSurfaceTexture()));
        assertTrue(start.texts().contains("progress_text: 00:00:0"));
        start.tap("video_hang_up_button");
        assertTrue(start.texts().contains("toast: Call ended"));
    }

    @Test
    public void theHostsPanelTurnsTheCameraTalksAndOpensThePluginsPrivacyPagesAndAlarmRecord() {
        start = startAgreed(HostStart.defaultCamera(), s -> { });
        // the panel signs in first; a click to the left turns the camera
        assertTrue(start.host("getDeviceStatus").host("ptz=2:3").texts().contains("host: ptz: success 0 success"));
        // talk, once the user has let the app use the microphone
        start.step("grant:RECORD_AUDIO");
        assertTrue(start.host("intercom=1").texts().contains("host: intercom: success 0 success"));
        // the privacy page, then the terms to sign, which the user agrees to
        assertTrue(start.host("privacy=show").texts().contains("Plug-in version"));
        assertTrue(start.back().host("privacy=sign").tapText("Agree").texts().contains("host: privacy: success 0 success and signed"));
        // the panel opens an alarm's record, which shows the alarm's time
        String texts = start.host("alarmView=az05c-cam-1::1658743025273").texts();
        assertTrue(texts, start.current() instanceof com.garviza.video.plugin.lcd.LcdPlaybackActivity && texts.contains("tv_record_time: 2022-07-2"));
    }

    @Test
    public void httpDnsAndEventReportsGoToThisMachine() {
        start = startAgreed(HostStart.defaultCamera(), s -> { });
        // The app's lookup as it started got the replacement's answer: its API host resolves there.
        assertEquals(DnsParseManager.STATE_SUCCESS, DnsParseManager.getInstance().getState());
        assertEquals(start.cloud.getUrl(), DnsParseManager.getInstance().getCmsHost());
        // A network change makes the app ask the HTTP-DNS host again, which now answers another address.
        String address = start.cloud.getUrl().replace("localhost", "127.0.0.1");
        start.cloud.putDns("localhost", address);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < 40 && !address.equals(DnsParseManager.getInstance().getCmsHost()); i++) {
            start.run(250);
        }
        assertEquals(address, DnsParseManager.getInstance().getCmsHost());
        // Leaving the camera ends the live view, which sends the events gathered.
        start.back();
        List<JsonObject> events = start.cloud.getEvents();
        assertFalse(events.isEmpty());
    }
}
