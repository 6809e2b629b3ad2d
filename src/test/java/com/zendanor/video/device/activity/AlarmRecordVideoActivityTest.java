/*
 * Two tests against a CloudReplacement server whose URL setUp stores in the cloud property. The
 * first seeds a record and an alarm message for cam-alarm, makes Wi-Fi the active network and
 * opens AlarmRecordVideoActivity through its start method. It then waits until the
 * WarnRecordFragment hides its picture. The second serves a 4096-byte record whose index carries
 * codec bytes, plays it through CloudRecordPlayback's raw receiver and collects each frame's
 * format. tearDown stops the server, clears the property and device cache, and destroys Velravik.
 */
package com.zendanor.video.device.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.google.gson.JsonParser;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.device.videotype.WarnRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An alarm message opened from the live view on Wi-Fi plays the message's cloud clip in place of
 * its picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class AlarmRecordVideoActivityTest {

    private final CloudReplacement cloud = new CloudReplacement();

    @Before
    public void setUp() throws Exception {
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        DeviceCache.getInstance().clear();
        Velravik.get().destroy();
    }

    @Test
    public void theAlarmClipIsHandedToThePlayer() throws Exception {
        // The alarm time is ten minutes ago, in milliseconds.
        long alarmTime = System.currentTimeMillis() - 600000L;
        // The message names the record through record_names, and both belong to cam-alarm at the
        // same start time.
        cloud.load(JsonParser.parseString("{\"records\":[{\"device_id\":\"cam-alarm\",\"chan_no\":1,\"name\":\"rec_alarm\","
                + "\"start_time\":" + alarmTime + ",\"length\":30,\"size\":4,\"data\":\"AAAAAA==\"}],"
                + "\"messages\":[{\"device_id\":\"cam-alarm\",\"push_id\":\"push-a\",\"create_time\":" + alarmTime + ",\"msg_type\":1,"
                + "\"time_len\":30,\"record_names\":[\"rec_alarm\"]}]}").getAsJsonObject());
        Device device = new Device();
        device.setDeviceId("cam-alarm");
        device.setDeviceType(DeviceType.IPC);
        device.setProductTypes(Collections.singletonList(ProductType.IPC));
        // The page looks the camera up by id, so the device is cached before the activity starts.
        DeviceCache.getInstance().putDevice(device);
        // The push id and create time match the seeded message.
        PushMsg message = new PushMsg();
        message.setDeviceId("cam-alarm");
        message.setPushId("push-a");
        message.setCreateTime(alarmTime);
        message.setRecordTimeLen(30000);

        // The active network is set before the page is created, so the page sees Wi-Fi rather than
        // Robolectric's default network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the activity; the intent start produced is taken from the
        // host and used to build the page, so the page gets whatever start put into it.
        AlarmRecordVideoActivity.start(host, "cam-alarm", message);
        AlarmRecordVideoActivity page = Robolectric.buildActivity(AlarmRecordVideoActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The alarm page holds a WarnRecordFragment in fl_fragment, and its picture is the view
        // expected to go.
        WarnRecordFragment fragment = (WarnRecordFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        View picture = fragment.getView().findViewById(R.id.pv_msg_pic);

        // Idles the main looper and sleeps 20 ms per pass, for at most 10 s, until the picture is
        // gone.
        long end = System.currentTimeMillis() + 10000;
        while (picture.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, picture.getVisibility());
    }

    @Test
    public void theClipsFramesCarryTheVideoCodecThatItsIndexNames() throws Exception {
        // the index (the file's last 2048 bytes) names G.711A audio (101) and H.265 video (2)
        byte[] file = new byte[4096];
        // The index starts at 4096 - 2048 = 2048, so these are its bytes 1 and 2; every other byte
        // stays zero.
        file[2048 + 1] = 101;
        file[2048 + 2] = 2;
        // The whole file is served as the record's data, and its size matches the 4096 given
        // below.
        cloud.load(JsonParser.parseString("{\"records\":[{\"device_id\":\"cam-h265\",\"chan_no\":1,\"name\":\"rec_h265\","
                + "\"start_time\":1000,\"length\":30,\"size\":4096,\"data\":\"" + Base64.getEncoder().encodeToString(file) + "\"}]}").getAsJsonObject());
        SignInfo sign = new SignInfo();
        sign.setName("rec_h265");
        sign.setSize(4096);
        CloudRecordPlayInfo info = new CloudRecordPlayInfo();
        // The path points at the server's objects route for the record name.
        info.setPath(System.getProperty(DanaConfigEntity.CLOUD_URL_PROPERTY) + "/objects/rec_h265?sign=");
        info.setSize(4096);
        info.setStartTime(1000);
        info.setType(1);
        info.setChannel(1);
        info.setSignInfo(sign);
        // The id joins the device id and the start time.
        info.setId("cam-h265_1000");
        final List<Integer> codes = new CopyOnWriteArrayList<>();
        CloudRecordPlayback playback = new CloudRecordPlayback();
        // Video frames append their format to codes, while the audio callback discards its data.
        playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, info, new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] rawData) {
                codes.add(format);
            }

            @Override
            public void onReceiveEnd(com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener listener) {
            }
        }, (timeStamp, rawAudioData) -> { }, null);

        // There is no looper idling here; the loop waits up to 10 s for the first frame.
        long end = System.currentTimeMillis() + 10000;
        while (codes.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Playback is stopped before asserting, so no frames keep arriving during or after the
        // check.
        playback.stop();
        // Only the first frame's format is compared. If no frame arrived, the sublist prints "[]"
        // and the assertion fails showing that nothing came.
        assertEquals("[2]", codes.subList(0, Math.min(1, codes.size())).toString());
    }
}
