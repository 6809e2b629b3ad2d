/*
 * Builds an OssHelper around a small temporary archive and expects its callback to report false
 * when the upload cannot reach the server. setUp points the cloud URL property at a
 * CloudReplacement server, then sets ContextUtil and initializes PeckerReporter before any
 * platform call. The test fetches real upload info while the server runs, then stops it before
 * uploading. tearDown stops the server and clears the property.
 */
package com.velravik.sdk.oss;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.event.ReportConfig;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.result.v5.feedback.GetUploadInfoResult;
import com.velravik.sdk.platform.service.v5.FeedbackService;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A feedback archive whose upload fails is reported to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OssHelperTest {

    private final CloudReplacement cloud = new CloudReplacement();
    /**
     * Holds every Boolean the callback delivers, in order, so a single failure prints as
     * "[false]".
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The system property is process-wide, which is why tearDown clears it again.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        PeckerReporter.init(ReportConfig.create().setContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
    }

    /**
     * Writes the given bytes to a new temporary .zip file, pairs it with a fixed BugReport, and
     * routes the callback into results.
     */
    private OssHelper helper(GetUploadInfoResult info, byte[] archive) throws Exception {
        File file = File.createTempFile("report", ".zip");
        Files.write(file.toPath(), archive);
        OssHelper helper = new OssHelper(info, RuntimeEnvironment.getApplication(), new BugReport("a@b.c", 1L, "cat-1"), file);
        helper.setCallback(results::add);
        return helper;
    }

    @Test
    public void aFailedUploadIsReported() throws Exception {
        // Fetching the upload info first, while the server still answers, makes the upload itself
        // the first call that cannot connect.
        GetUploadInfoResult info = FeedbackService.getService().getUploadInfo().toBlocking().single();
        cloud.stop();
        // A one-byte archive is enough, since only the failure is checked.
        helper(info, new byte[]{1}).upload();

        assertEquals("[false]", results.toString());
    }
}
