/*
 * Checks that the alarm picture screen shows the bitmap cached under the push id from its intent,
 * and closes when the picture is tapped. The bitmap goes into the image cache before the activity
 * is built. The check is by identity, so the screen must show that very cached object.
 */
package com.zendanor.video.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;
import com.zendanor.video.thumbnail.ImageCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.VelravikApplicationTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class MsgPicActivityTest {

    /**
     * Destroys the SDK after the test, as the other screen tests here do.
     */
    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void theAlarmPictureIsShownFromTheCacheAndATapClosesIt() {
        // An 8 by 6 bitmap is enough, because only its identity is compared.
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ImageCache.getInstance(RuntimeEnvironment.getApplication()).putBitmap("push-1", picture);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPicActivity.class);
        // EXTRA_PUSH_ID must equal the key the bitmap was cached under.
        intent.putExtra("EXTRA_PUSH_ID", "push-1");

        MsgPicActivity activity = Robolectric.buildActivity(MsgPicActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.mPhotoView.getVisibility());
        assertSame(picture, ((BitmapDrawable) activity.mPhotoView.getDrawable()).getBitmap());
        // pv_msg_pic is the same view as mPhotoView's id in the layout, so the tap lands on the
        // shown picture.
        activity.findViewById(R.id.pv_msg_pic).performClick();
        assertTrue(activity.isFinishing());
    }
}
