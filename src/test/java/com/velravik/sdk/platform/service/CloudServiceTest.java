/*
 * Calls the cloud, message and CVR services against a CloudReplacement server that setUp seeds
 * with two devices. Only cam1 gets services: channel 1 is current and channel 2 has already
 * expired, both timed in seconds relative to now. The tests read results through the CloudService,
 * CloudInfoProvider and MessageService singletons. A VoIP call is sent through CallPresenterImpl
 * and polled back, an unknown device must end in a PlatformApiError, and a stale session must be
 * renewed once through the auth failure interceptor. setUp sets the cloud URL property before any
 * call and tearDown clears it.
 */
package com.velravik.sdk.platform.service;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.cache.UserCache;
import com.garviza.video.plugin.c314.call.presenter.CallPresenterImpl;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.v5.message.GetVoipStateResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The cloud service's calls go over HTTP to the cloud replacement and come back as result objects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudServiceTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        // The app starts the event reporter before any platform call, as VelravikApplication does.
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
        // Seconds rather than milliseconds, because the seeded start and expire times are in
        // seconds.
        long now = System.currentTimeMillis() / 1000;
        cloud.load(JsonParser.parseString("{"
                + "\"devices\":[{\"device_id\":\"cam1\",\"like_name\":\"Door\"},{\"device_id\":\"cam2\"}]"
                + "}").getAsJsonObject());
        // Channel 1 started 100 s ago and expires in 86400 s, one day from now, so it is current
        // when fetched.
        cloud.addCloudService("cam1", JsonParser.parseString("{\"chan_no\":1,\"service_id\":7,\"start_time\":" + (now - 100) + ",\"expire_time\":" + (now + 86400)
                + ",\"video_cover_days\":7,\"service_mode\":2}").getAsJsonObject());
        // Channel 2 ran from 200 s ago until 100 s ago and is a probation service, so it is
        // already expired when fetched.
        cloud.addCloudService("cam1", JsonParser.parseString("{\"chan_no\":2,\"service_id\":8,\"start_time\":" + (now - 200) + ",\"expire_time\":" + (now - 100)
                + ",\"is_probation\":true}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
    }

    @Test
    public void getCVRsInfoReturnsTheDevicesServices() {
        // The assertions expect both of cam1's services back, in the order they were added.
        GetCVRsInfoResult result = CloudService.getService().getCVRsInfo(1003, "cam1", true).toBlocking().single();

        List<DeviceCVRInfo> infos = result.getInfoList();
        assertEquals(2, infos.size());
        assertEquals(7, infos.get(0).getServiceId());
        assertFalse(infos.get(0).isExpiredWhenFetched());
        assertTrue(infos.get(1).isProbationService());
        assertTrue(infos.get(1).isExpiredWhenFetched());
    }

    @Test
    public void cloudStateFollowsTheServicesExpiry() {
        // Four channels in request order: cam1/1 is current, cam1/2 is expired, cam2 is a known
        // device with no service, and "nope" is no device at all; the states come back in that
        // same order.
        GetCloudStateResult result = CloudService.getService().getCloudState(1, Arrays.asList(
                new DeviceChannel("cam1", 1), new DeviceChannel("cam1", 2), new DeviceChannel("cam2", 1), new DeviceChannel("nope", 1)))
                .toBlocking().single();

        assertEquals(CloudState.OPENED, result.getCloudStates().get(0).getCloudState());
        assertEquals(CloudState.EXPIRED, result.getCloudStates().get(1).getCloudState());
        assertEquals(CloudState.NOT_OPEN, result.getCloudStates().get(2).getCloudState());
        assertEquals(CloudState.NOT_SUPPERT, result.getCloudStates().get(3).getCloudState());
    }

    @Test
    public void userCloudInfoExpiringTomorrowIsNearExpiryWithItsCycleAndRecordType() {
        // cam1 channel 1 expires within a day, hence NEAR_EXPIRE; the cycle of 7 and ALERT_RECORD
        // are expected from the seeded video_cover_days 7 and service_mode 2.
        CloudInfo info = CloudInfoProvider.getCloudInfo(null, "cam1", DataSourcePolicy.SERVER_ONLY).toBlocking().single();

        assertEquals(CloudDetailState.NEAR_EXPIRE, info.getDetailState());
        assertEquals(7, info.getServiceInfo().getCycleDays());
        assertEquals(ServiceRecordType.ALERT_RECORD, info.getServiceInfo().getServiceRecordType());
        // The create time is compared in milliseconds, while the service started 100 s ago in
        // seconds.
        assertTrue(info.getServiceInfo().getCreateTime() > System.currentTimeMillis() - 86400000L);
    }

    @Test
    public void aVoipCallSentAndAnsweredIsReadBackWithItsState() throws InterruptedException {
        CallPresenterImpl presenter = new CallPresenterImpl(null);
        presenter.sendVoipMessage(1006, "cam1", AccountType.getAccoutType(0), "user", 0, 0, "", "", "cam1", 0);
        // Passing null takes the first successful answer, which right after sending must be
        // NO_ANSWER.
        assertEquals(MsgStatus.NO_ANSWER, awaitVoipState(null).getMsgStatus());
        presenter.sendStatus(1, "cam1", MsgStatus.ACCEPT);

        GetVoipStateResult result = awaitVoipState(MsgStatus.ACCEPT);
        // createtime is in seconds, so the call must have been stored within the last two minutes.
        assertTrue(System.currentTimeMillis() / 1000 - result.getCreatetime() < 120);
    }

    /**
     * Polls every 20 ms for up to 20 s. Once the deadline passes it returns the last answer even
     * when it is not the wanted state, so the caller's assertion shows the mismatch. Failures are
     * swallowed until the deadline, then rethrown.
     */
    private static GetVoipStateResult awaitVoipState(MsgStatus wanted) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                GetVoipStateResult result = MessageService.getService().getVoipState(1006, "cam1").toBlocking().single();
                if (wanted == null || result.getMsgStatus() == wanted || System.currentTimeMillis() > deadline) {
                    return result;
                }
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void aRefusedCallEndsWithItsPlatformCode() {
        try {
            CloudService.getService().getCVRsInfo(1003, "unknown", true).toBlocking().single();
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through.
            throw new AssertionError("expected a platform error");
        } catch (RuntimeException e) {
            // Blocking single wraps the platform failure, so the code is read from the cause; a
            // cause of any other type fails here with a ClassCastException.
            PlatformApiError error = (PlatformApiError) e.getCause();
            assertEquals(CloudReplacement.CODE_NO_DEVICE, error.getPlatformErrorCode());
        }
    }

    @Test
    public void anExpiredSessionIsRenewedOnceThroughTheInterceptor() {
        // The server knows only "fresh" for user1, while the cache holds "stale", so the first
        // call is refused. The interceptor then saves the fresh token and returns true, and the
        // call succeeds on the retry.
        cloud.addSession("fresh", "user1");
        UserCache.getCache().saveUser("user1", "user", "", "stale", true, true);
        com.velravik.sdk.Velravik.get().setAuthFailureInterceptor(() -> {
            UserCache.getCache().saveUser("user1", "user", "", "fresh", true, true);
            return true;
        });

        GetCVRsInfoResult result = CloudService.getService().getCVRsInfo(1003, "cam1", false).toBlocking().single();

        // With the last argument false only one entry comes back, against two in the first test.
        assertEquals(1, result.getInfoList().size());
    }
}
