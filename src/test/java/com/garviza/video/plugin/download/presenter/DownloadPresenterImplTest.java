/*
 * Checks that the download presenter refuses a cloud time-range download when storage is nearly
 * full, reporting DOWN_NO_STORAGE to its listener. setUp points the SDK at a cloud replacement and
 * gives the application a local file manager for cam1 under its external files folder.
 */
package com.garviza.video.plugin.download.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.c314.download.listener.DownloadListener2;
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
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DownloadPresenterImplTest {

    private final CloudReplacement cloud = new CloudReplacement();
    /**
     * Collects each result the listener receives, so the test can take the first one with poll.
     */
    private final LinkedBlockingQueue<DownLoadResult> results = new LinkedBlockingQueue<>();
    /**
     * Only onResult matters here, and start and progress events are ignored.
     */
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
        // The folder is the application's external files directory named after the device.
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
    public void cloudRangeIsRefusedWithoutFreeStorage() throws Exception {
        DownloadPresenterImpl presenter = new DownloadPresenterImpl(view, "cam1");
        // Registered after the presenter is built and before the download call: 1000 blocks, with
        // only 10 free and 10 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);
        presenter.downloadTimeRange(DownloadPresenterImpl.PAGE_TYPE_ALARM, 1000, 1030);
        // poll returns null if no result was delivered by the time the call returned, so the
        // refusal must arrive synchronously.
        assertEquals(DownLoadResult.DOWN_NO_STORAGE, results.poll());

        // A refused download leaves the presenter not downloading.
        assertFalse(presenter.isDownloading2());
    }
}
