/*
 * Exercises VideoDownloadTask's failure and cancel paths. The first test links the task's
 * temporary video file to /dev/full, so the first frame's write fails and the listener gets
 * DOWN_FAIL. It then pushes 13 more frames from a separate thread to show that the receive
 * callback returns, not blocks, once the task has ended. The second test cancels a task that never
 * got a frame and checks that its timer was cancelled too: Timer.schedule throws
 * IllegalStateException on a cancelled timer.
 */
package com.fenravio.libijkplayer.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DownloadListener;
import com.velravik.video.constant.DownLoadResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDownloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static AvData frame(long timeStamp) {
        AvData data = new AvData();
        data.setData(new byte[100]);
        data.setSize(100);
        data.setTime_stamp(timeStamp);
        return data;
    }

    @Test
    public void aFailedWriteEndsTheDownloadAndLaterFramesDoNotBlockThePacketPump() throws Exception {
        // The video file is /dev/full, so writing the first frame fails ("No space left on device").
        File dir = folder.getRoot();
        // The link's name must match the file the task writes inside the folder given as the last
        // constructor argument; pointing it at /dev/full makes every write fail.
        Files.createSymbolicLink(new File(dir, "db_raw_to_mkv_temp.h265").toPath(), Paths.get("/dev/full"));
        List<DownLoadResult> results = new CopyOnWriteArrayList<>();
        // onDownFinish may run on another thread, so the latch lets the test wait for it and the
        // copy-on-write list takes that add.
        CountDownLatch finished = new CountDownLatch(1);
        VideoDownloadTask task = new VideoDownloadTask(null, "", 60000, new DownloadListener() {
            @Override
            public void onProgressChange(int progress) {
            }

            @Override
            public void onDownFinish(DownLoadResult result) {
                results.add(result);
                finished.countDown();
            }
        }, dir.getPath());

        // One frame with time stamp 0 is enough to reach the failing write.
        task.onRecieve("down", "dev", MsgType.video_stream, frame(0));
        assertTrue(finished.await(60, TimeUnit.SECONDS));
        assertEquals(DownLoadResult.DOWN_FAIL, results.get(0));

        // The camera goes on sending, more frames than the queue holds (12), on the SDK's pump.
        Thread pump = new Thread(() -> {
            // 13 frames, one more than the 12 the queue holds, with time stamps 66 ms apart; if
            // they still went into the queue, the 13th put would wait forever.
            for (int i = 1; i <= 13; i++) {
                task.onRecieve("down", "dev", MsgType.video_stream, frame(i * 66));
            }
        });
        // A daemon thread, so a stuck pump cannot keep the JVM running after the assertion fails.
        pump.setDaemon(true);
        pump.start();
        // The join is bounded, so a blocked pump fails the isAlive check instead of hanging the
        // test.
        pump.join(60000);
        assertFalse("a frame's put() waits on the full queue", pump.isAlive());
    }

    @Test
    public void aDownloadCancelledBeforeAnyFrameStopsItsWatchdogTimer() {
        VideoDownloadTask task = new VideoDownloadTask(null, "", 60000, null, folder.getRoot().getPath());
        task.cancel2();
        // a cancelled timer takes no more work; one still firing every second takes it
        assertThrows(IllegalStateException.class, () -> task.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }
}
