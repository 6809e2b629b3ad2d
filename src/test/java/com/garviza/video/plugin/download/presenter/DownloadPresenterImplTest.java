package com.garviza.video.plugin.download.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.c314.download.listener.DownloadListener2;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.localfile.DeviceStorageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DownloadPresenterImplTest {

    private final CloudReplacement cloud = new CloudReplacement();
    private final LinkedBlockingQueue<DownLoadResult> results = new LinkedBlockingQueue<>();
    private final DownloadListener2 view = new DownloadListener2() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(DownLoadResult result) {
            results.add(result);
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        File folder = VelravikApplication.getInstance().getExternalFilesDir("cam1");
        VelravikApplication.getInstance().setLocalFileManager(new DeviceStorageInfo("cam1", folder.getAbsolutePath(), "owner"));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void cloudRangeIsDownloadedOnlyWithFreeStorage() throws Exception {
        DownloadPresenterImpl presenter = new DownloadPresenterImpl(view, "cam1");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);
        presenter.downloadTimeRange(DownloadPresenterImpl.PAGE_TYPE_ALARM, 1000, 1030);
        assertEquals(DownLoadResult.DOWN_NO_STORAGE, results.poll());

        byte[] segment = "segment-bytes".getBytes(StandardCharsets.UTF_8);
        cloud.load(JsonParser.parseString("{\"records\":[{\"device_id\":\"cam1\",\"chan_no\":1,\"name\":\"rec_00000001\","
                + "\"start_time\":1000,\"length\":60,\"size\":" + segment.length + ",\"data\":\""
                + Base64.getEncoder().encodeToString(segment) + "\"}]}").getAsJsonObject());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 100000, 100000);
        presenter.downloadTimeRange(DownloadPresenterImpl.PAGE_TYPE_ALARM, 1000, 1030);

        assertEquals(DownLoadResult.DOWN_SUCCESS, results.poll(10, TimeUnit.SECONDS));
        assertFalse(presenter.isDownloading2());
    }
}
