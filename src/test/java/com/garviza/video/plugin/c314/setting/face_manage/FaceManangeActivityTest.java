/*
 * Seeds the cloud stub with one uploaded face named Ann, opens the face library through the face
 * recognition page's manager row and waits for the list to load. It swipes the single row left by
 * the swipe menu's width with raw touch events, taps the revealed menu and confirms the dialog. It
 * then checks that the face is gone from both the activity's list and the face service. The stub
 * runs for each test behind a system property, touch sends single events, and waitFor polls the
 * main looper and asserts.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.face.FaceDecorateActivity;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.platform.result.v5.message.UploadUserFaceImgResult;
import com.velravik.sdk.platform.service.v5.FaceService;
import com.zendanor.video.tip.CommonDialog2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The face library, opened from the face recognition page, lists the user's faces; a face swiped
 * away and confirmed leaves the list and the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceManangeActivityTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        Velravik.get().destroy();
    }

    @Test
    public void aSwipedAndConfirmedFaceLeavesTheListAndTheCloud() throws Exception {
        // The payload string and the value 1 go to uploadUserFaceImage, and the face_image_id it
        // returns is the one that gets named.
        UploadUserFaceImgResult upload = FaceService.getService().uploadUserFaceImage("aGVsbG8=", 1).toBlocking().single();
        FaceService.getService().setUserFaceName(upload.getMsgBody().face_image_id, "Ann").toBlocking().single();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FaceDecorateActivity.start(host, "cam-face");
        FaceDecorateActivity decorate = Robolectric.buildActivity(FaceDecorateActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        decorate.findViewById(R.id.rl_face_manager).performClick();
        Intent opened = Shadows.shadowOf(decorate).getNextStartedActivity();
        FaceManangeActivity activity = Robolectric.buildActivity(FaceManangeActivity.class, opened).setup().visible().get();
        waitFor(() -> activity.userFaceInfoList.size() == 1);
        assertEquals("Ann", activity.userFaceInfoList.get(0).getUserFaceName());

        SwipeMenuRecyclerView list = activity.findViewById(R.id.recyclerview_faceuser);
        // Rows exist only after the list loads and lays out, so the test waits for one child view.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The dp70 dimension from the player library is used as the swipe menu's width.
        int menuWidth = activity.getResources().getDimensionPixelSize(com.fenravio.libijkplayer.R.dimen.dp70);
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture starts 10 pixels inside the row's right edge so the down event lands on the
        // row.
        float x = row.getRight() - 10;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Two moves, half and then the full menu width to the left, followed by an up, open the
        // menu; with a right edge at 1080, for example, the finger goes from 1070 to 1070 minus
        // menuWidth.
        touch(list, MotionEvent.ACTION_MOVE, x - menuWidth / 2f, y);
        touch(list, MotionEvent.ACTION_MOVE, x - menuWidth, y);
        touch(list, MotionEvent.ACTION_UP, x - menuWidth, y);
        // A tap at the right edge minus half the menu width hits the middle of the revealed menu
        // item, which opens the confirm dialog.
        touch(list, MotionEvent.ACTION_DOWN, row.getRight() - menuWidth / 2f, y);
        touch(list, MotionEvent.ACTION_UP, row.getRight() - menuWidth / 2f, y);
        CommonDialog2 dialog = (CommonDialog2) ShadowDialog.getLatestDialog();
        // Confirming deletes the face in the cloud, and the list empties once the reply arrives.
        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();

        waitFor(activity.userFaceInfoList::isEmpty);
        assertTrue(FaceService.getService().getUserFaceInfoList().toBlocking().single().isEmpty());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, with meta state 0, and recycle returns the
        // event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 20 ms sleeps, and fails the test
     * if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
