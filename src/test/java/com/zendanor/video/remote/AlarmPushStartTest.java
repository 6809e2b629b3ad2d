package com.zendanor.video.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.gson.JsonParser;
import com.zendanor.video.device.activity.AlarmRecordVideoActivity;
import com.zendanor.video.message.MsgPicActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import start.HostStart;

/**
 * An alarm that the host hands to the plug-in while its live view is open opens the alarm's
 * message: its picture without a cloud service, its clip with one.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
// the start's phone screen (start/robolectric.properties)
@Config(qualifiers = "w360dp-h640dp")
public class AlarmPushStartTest {

    private HostStart start;

    @After
    public void stop() {
        if (start != null) {
            start.stop();
        }
    }

    @Test
    public void anAlarmWithoutCloudShowsItsPicture() throws Exception {
        openAlarm(false);
        assertTrue(start.texts(), start.current() instanceof MsgPicActivity);
        View picture = start.view("pv_msg_pic");
        assertTrue(((android.widget.ImageView) picture).getDrawable() instanceof BitmapDrawable);
        assertEquals(12, ((BitmapDrawable) ((android.widget.ImageView) picture).getDrawable()).getBitmap().getWidth());
        // under it, the offer of a cloud service reads as a sentence
        assertEquals("Open cloud service Cloud storage Open", ((android.widget.TextView) start.view("tv_open_cloud")).getText().toString());
    }

    @Test
    public void anAlarmWithCloudPlaysItsClip() throws Exception {
        openAlarm(true);
        // the clip plays to its end, where its screen closes: as it closed it showed the clip, not the
        // picture, and its seek bar took a finger, as it does once the player runs
        assertEquals(start.texts(), "[picture 8, seek bar true]", closed.toString());
    }

    /** The alarm's clip screen each time it closed: the picture's visibility and whether the seek bar was enabled. */
    private final java.util.List<String> closed = new java.util.ArrayList<>();

    private void recordClosingScreens() {
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPrePaused(android.app.Activity activity) {
                if (activity instanceof AlarmRecordVideoActivity && activity.isFinishing()) {
                    closed.add("picture " + activity.findViewById(com.garviza.video.plugin.R.id.pv_msg_pic).getVisibility()
                            + ", seek bar " + activity.findViewById(com.garviza.video.plugin.R.id.video_quality_progressbar).isEnabled());
                }
            }

            public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { }
            public void onActivityStarted(android.app.Activity a) { }
            public void onActivityResumed(android.app.Activity a) { }
            public void onActivityPaused(android.app.Activity a) { }
            public void onActivityStopped(android.app.Activity a) { }
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
            public void onActivityDestroyed(android.app.Activity a) { }
        });
    }

    /** The alarm's clip as the camera uploads it: an H.264 stream led by the SPS and PPS of a 1280x720 picture. */
    private static final byte[] RECORD = new byte[65536];

    static {
        byte[] head = {0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1f, (byte) 0xda, 0x01, 0x40, 0x16, (byte) 0xe4, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80,
                0, 0, 0, 1, 0x65};
        System.arraycopy(head, 0, RECORD, 0, head.length);
    }

    /** Starts the program, agrees to the terms, and has the host hand over alarm 21 of the camera. */
    private void openAlarm(boolean cloud) throws Exception {
        start = HostStart.start();
        recordClosingScreens();
        start.tapText("Agree").tap("tv_skip_ai");
        String id = start.camera.getProperty("uuid");
        long now = System.currentTimeMillis();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        if (cloud) {
            start.cloud.addCloudService(id, JsonParser.parseString("{\"chan_no\":1,\"service_id\":7,"
                    + "\"video_cover_days\":7,\"start_time\":" + (now / 1000 - 86400) + ",\"expire_time\":" + (now / 1000 + 86400) + "}").getAsJsonObject());
        }
        // the cloud names a clip's files by an 8-digit index, from which the app asks for the next one
        start.cloud.load(JsonParser.parseString("{\"records\":[{\"device_id\":\"" + id + "\",\"chan_no\":1,\"name\":\"00000021\",\"start_time\":" + (now - 600000)
                + ",\"length\":30000,\"size\":" + RECORD.length + ",\"data\":\"" + Base64.getEncoder().encodeToString(RECORD) + "\"}],"
                + "\"messages\":[{\"device_id\":\"" + id + "\",\"msg_id\":21,\"push_id\":\"push-21\",\"create_time\":" + (now - 600000)
                + ",\"msg_type\":1,\"time_len\":30,\"record_names\":[\"00000021\"],\"att_name\":\"pic_21\",\"att_data\":\""
                + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}]}").getAsJsonObject());

        start.host("alarm=21").run(4000);
        System.out.print(start.texts());
    }
}
