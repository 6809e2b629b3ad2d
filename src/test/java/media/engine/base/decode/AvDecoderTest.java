/*
 * A Robolectric test feeds two H.264 frames through a RawDataProcessor's video callback and checks
 * that the frame listener gets exactly one picture, the one for the key frame. The listener packs
 * each callback's values into a long array on a blocking queue, so the test can wait for a picture
 * with a timeout and then check that no further one follows.
 */
package media.engine.base.decode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.RawDataProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvDecoderTest {

    /**
     * Builds an 8-byte channel-0 H.264 frame; keyFrame 1 marks it as a key frame, and size 8
     * matches the array's length.
     */
    private static AvData frame(int keyFrame, long timestamp) {
        AvData data = new AvData();
        data.setCh_no(0);
        data.setKey_frame(keyFrame);
        data.setTime_stamp(timestamp);
        data.setData_code(DataCode.H264);
        data.setData(new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3});
        data.setSize(8);
        return data;
    }

    @Test
    public void liveFramesAreDecodedFromTheFirstKeyFrameOn() throws Exception {
        RawDataProcessor processor = new RawDataProcessor(RuntimeEnvironment.getApplication(), "dev1",
                Category.LIVE_VIDEO, new int[]{0}, false, true);
        BlockingQueue<long[]> pictures = new LinkedBlockingQueue<>();
        // Array order: channel, width, height, size, errorCode, timestamp, then 1 when a picture
        // object came, else 0.
        processor.addFrameListener((deviceId, channel, width, height, picture, timestamp, size, errorCode) ->
                pictures.add(new long[]{channel, width, height, size, errorCode, timestamp, picture == null ? 0 : 1}));
        processor.updateChannels();
        OnVideoDataCallback receiver = processor.getVideoDataCallback();
        try {
            // The non-key frame at timestamp 10 comes first and must give no picture; decoding
            // starts at the key frame stamped 20.
            receiver.onRecieve("LIVE", "dev1", MsgType.video_stream, frame(0, 10));
            receiver.onRecieve("LIVE", "dev1", MsgType.video_stream, frame(1, 20));

            long[] first = pictures.poll(20, TimeUnit.SECONDS);
            assertNotNull(first);
            // The size is 640 * 360 * 4 = 921600 bytes, four bytes per pixel.
            assertArrayEquals(new long[]{0, 640, 360, 640 * 360 * 4, 0, 20, 1}, first);
            // A second picture within 300 ms would mean the frame before the key frame was decoded
            // after all.
            assertNull(pictures.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            // Releasing in finally frees the processor even when an assertion fails.
            processor.release();
        }
    }
}
