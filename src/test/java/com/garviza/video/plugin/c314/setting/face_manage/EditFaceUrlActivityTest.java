/*
 * Builds the face image editor from a face relation that Gson parses with two images, then lays
 * out its list so rows exist. It clicks rows to check when the delete control is enabled: on with
 * exactly one image checked, off with none or two.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.VelravikApplicationTest;

import com.google.gson.Gson;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class EditFaceUrlActivityTest {

    @Test
    public void deleteIsEnabledOnlyWithExactlyOneImageSelected() {
        // Images a and b under user face u1 are passed as the intent extra that the activity
        // reads.
        UserFaceInfo.UserFaceRelation relation = new Gson().fromJson(
                "{\"user_face_id\":\"u1\",\"face_detail_list\":[{\"face_image_id\":\"a\"},{\"face_image_id\":\"b\"}]}",
                UserFaceInfo.UserFaceRelation.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditFaceUrlActivity.class)
                .putExtra("current_user_face_relation", relation);
        EditFaceUrlActivity activity = Robolectric.buildActivity(EditFaceUrlActivity.class, intent).setup().visible().get();
        // Measuring and laying out create the rows, so findViewHolderForAdapterPosition can return
        // holders.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        assertFalse(activity.mRlDelFaceUrl.isEnabled());

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(activity.faceDetails.get(0).isChecked());
        assertTrue(activity.mRlDelFaceUrl.isEnabled());

        // Checking a second image disables delete again, and a click only toggles the checked
        // state, so the list still holds both images.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertFalse(activity.mRlDelFaceUrl.isEnabled());
        assertEquals(2, activity.faceDetails.size());
    }
}
