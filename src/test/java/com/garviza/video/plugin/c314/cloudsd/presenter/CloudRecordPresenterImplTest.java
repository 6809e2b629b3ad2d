/*
 * Seeds a local CloudReplacement with one device, cam1, and one cloud recording service on channel
 * 1. The service started 100 seconds ago and expires a day from now. The test then asks
 * CloudRecordPresenterImpl for cam1's services on channel 1. The view callback stores the list and
 * the loading flag, and the test pumps the main looper until the list arrives. It checks that one
 * service with id 7 came back and that loading ended false; any onError fails the test.
 */
package com.garviza.video.plugin.c314.cloudsd.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.garviza.video.plugin.c314.cloudsd.view.CvrListView;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The settings screens load the camera's cloud recording services through this presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudRecordPresenterImplTest {

    private final CloudReplacement cloud = new CloudReplacement();
    /**
     * Fields instead of locals, so the anonymous view below can assign them.
     */
    private List<DeviceCVRInfo> loaded;
    private boolean loading;

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        // The plain Application set in the config runs none of the app's own startup, so the
        // context and the reporter are set up by hand.
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
        // Times are in seconds: start 100 s ago, expiry 86,400 s (one day) ahead, so the service
        // is active now.
        long now = System.currentTimeMillis() / 1000;
        cloud.load(JsonParser.parseString("{\"devices\":[{\"device_id\":\"cam1\"}]}").getAsJsonObject());
        cloud.addCloudService("cam1", JsonParser.parseString("{\"chan_no\":1,\"service_id\":7,\"start_time\":" + (now - 100)
                + ",\"expire_time\":" + (now + 86400) + "}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
    }

    @Test
    public void cvrServicesReachTheView() throws InterruptedException {
        CloudRecordPresenter presenter = new CloudRecordPresenterImpl(new CvrListView() {
            @Override
            public void onCvrLoaded(List<DeviceCVRInfo> cvrInfoList) {
                loaded = cvrInfoList;
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the presenter becomes a test failure instead of passing
                // unnoticed.
                throw new AssertionError(e);
            }

            @Override
            public void onCancel(Throwable e) {
            }

            @Override
            public void setLoading(boolean isRefreshing) {
                loading = isRefreshing;
            }
        });

        presenter.getCvrInfo("cam1", 1);
        // Up to 400 rounds of 50 ms, about 20 seconds; idle delivers callbacks posted to the main
        // looper, which Robolectric runs only when asked.
        for (int i = 0; i < 400 && loaded == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, loaded.size());
        assertEquals(7, loaded.get(0).getServiceId());
        // By the time the list arrives, the loading flag has last been set to false.
        assertFalse(loading);
    }
}
