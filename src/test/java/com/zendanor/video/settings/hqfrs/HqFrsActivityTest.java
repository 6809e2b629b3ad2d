/*
 * Robolectric tests of the face page against a local CloudReplacement server. Each test uploads
 * and names faces through FaceService, then starts HqFrsActivity from a host activity and waits
 * until the adapter holds them all. The tests cover listing and deleting, fetching a face picture
 * over HTTPS, and a tap after a delete. The server's URL is set as a system property before each
 * test and cleared after it, and the SDK is destroyed so the next test starts fresh.
 */
package com.zendanor.video.settings.hqfrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.c314.setting.face_manage.EditFaceNameActivity2;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.platform.result.v5.message.UploadUserFaceImgResult;
import com.velravik.sdk.platform.service.v5.FaceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The face recognition page lists the user's faces from the cloud, and a deleted face leaves the
 * cloud and the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class HqFrsActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server.
     */
    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        // The string that cloud.start(0) returns is set as the cloud URL property before any SDK
        // call is made.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        // Stops the server and clears the property so no later test is pointed at a stopped
        // server.
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void theFacesAreListedAndADeletedFaceLeavesTheCloud() throws Exception {
        // One face named Ann. The list must show it, with the empty view hidden.
        HqFrsActivity activity = openWithFaces("aGVsbG8=", "Ann");
        assertEquals("Ann", activity.adapter.getFaceUsers().get(0).getUserFaceName());
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mEmpty_view.getVisibility());

        // A tap on the face opens its own screen, where it is renamed.
        ShadowLooper.shadowMainLooper().idle();
        ((FaceUserListAdapter.FaceViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).rl_body.performClick();
        assertEquals(EditFaceNameActivity2.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The presenter is called directly rather than through the UI. The list updates after the
        // call, so the test waits for an empty adapter before querying the cloud.
        activity.presenter.deleteFace(activity.adapter.getFaceUsers().get(0), 0);
        waitFor(() -> activity.adapter.getItemCount() == 0);
        // Checks the cloud side as well: the server's own face list must be empty.
        assertTrue(FaceService.getService().getUserFaceInfoList().toBlocking().single().isEmpty());
    }

    @Test
    public void theFacePictureIsFetchedOverHttps() throws Exception {
        // the phone trusts the replacement's certificate, which serves face pictures over HTTPS only
        KeyStore trusted = KeyStore.getInstance("JKS");
        // The trust store is loaded with a null password, which skips its integrity check. A TLS
        // context is then built whose trust managers accept the replacement's certificate.
        try (InputStream in = new FileInputStream(CloudReplacement.getTrustStore())) {
            trusted.load(in, null);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        // The default socket factory applies to every HttpsURLConnection in the JVM, so the old
        // one is kept and restored in finally. Otherwise later tests would inherit this trust
        // setting.
        SSLSocketFactory phoneDefault = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A real 8×8 PNG is encoded as base64 without line breaks, so the fetched picture can
            // decode into a bitmap.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            HqFrsActivity activity = openWithFaces(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "Ann");
            ShadowLooper.shadowMainLooper().idle();
            // The holder is looked up after idling, so the row exists.
            ImageView face = ((FaceUserListAdapter.FaceViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).iv_face;
            // the picture itself, not the default header (a shape) that stands until it comes
            waitFor(() -> face.getDrawable() instanceof BitmapDrawable);
            assertTrue(face.getDrawable() instanceof BitmapDrawable);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(phoneDefault);
        }
    }

    @Test
    public void aTapAfterADeleteOpensTheTappedFace() throws Exception {
        // Two faces, Ann then Bob. Deleting row 0 must leave Bob at position 0.
        HqFrsActivity activity = openWithFaces("aGVsbG8=", "Ann", "Bob");
        ShadowLooper.shadowMainLooper().idle();

        // The row below the deleted one moves up, and a tap on it opens its own face.
        activity.presenter.deleteFace(activity.adapter.getFaceUsers().get(0), 0);
        waitFor(() -> activity.adapter.getItemCount() == 1);
        ((FaceUserListAdapter.FaceViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0)).rl_body.performClick();
        // The face arrives under current_user_face. Getting Bob shows that the tap opened the face
        // now in that row.
        UserFaceInfo opened = (UserFaceInfo) Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("current_user_face");
        assertEquals("Bob", opened.getUserFaceName());
    }

    /** Uploads one face picture for each name, names it and opens the page, which lists them all. */
    private static HqFrsActivity openWithFaces(String image, String... names) throws InterruptedException {
        // Each upload is blocked on, and its returned face_image_id is named, so all faces exist
        // on the server before the page loads them.
        for (String name : names) {
            UploadUserFaceImgResult upload = FaceService.getService().uploadUserFaceImage(image, 1).toBlocking().single();
            FaceService.getService().setUserFaceName(upload.getMsgBody().face_image_id, name).toBlocking().single();
        }
        // A plain host calls HqFrsActivity.start, and the intent it starts, extras included, is
        // captured and used to build the page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HqFrsActivity.start(host, "cam-face");
        HqFrsActivity activity = Robolectric.buildActivity(HqFrsActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Gives up after ten seconds even if the count never matches, leaving the caller's
        // assertions to fail.
        waitFor(() -> activity.adapter.getItemCount() == names.length);
        return activity;
    }

    /**
     * Idles the main looper and sleeps 20 ms per round, returning silently after ten seconds.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
    }
}
