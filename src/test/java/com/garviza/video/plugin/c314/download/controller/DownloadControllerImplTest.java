package com.garviza.video.plugin.c314.download.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garviza.video.plugin.c314.message.download.RecordingConverter;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.localfile.DeviceStorageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.VelravikApplication;
import app.VelravikApplicationTest;

/**
 * A time range of cloud recording is fetched segment by segment into the download folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DownloadControllerImplTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        // The camera's local folder, as the live view sets it for the opened camera.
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
    public void cloudRangeIsDownloaded() throws Exception {
        byte[] segment = "segment-bytes".getBytes(StandardCharsets.UTF_8);
        cloud.load(JsonParser.parseString("{\"records\":[{\"device_id\":\"cam1\",\"chan_no\":1,\"name\":\"rec_00000001\","
                + "\"start_time\":1000,\"length\":60,\"size\":" + segment.length + ",\"data\":\""
                + Base64.getEncoder().encodeToString(segment) + "\"}]}").getAsJsonObject());
        LinkedBlockingQueue<DownLoadResult> results = new LinkedBlockingQueue<>();

        new DownloadControllerImpl("cam1").downloadCloud(1000, 1030, new DownloadListener() {
            @Override
            public void onProgressChange(int progress) {
            }

            @Override
            public void onDownFinish(DownLoadResult result) {
                results.add(result);
            }
        });

        assertEquals(DownLoadResult.DOWN_SUCCESS, results.poll(10, TimeUnit.SECONDS));
        File file = new File(RecordingConverter.getStoragePath() + "/Log/plugin_IPC_cloud/tempMsgFile/rec_00000001");
        assertArrayEquals(segment, Files.readAllBytes(file.toPath()));
    }
}
