/*
 * Plays bundled asset video files through the same StreamSource contract as a live device. prepare
 * delegates to LocalPrepareAction, which opens the asset, picks its video track and registers a
 * decoding render thread. startStream2 then launches one AssetStreamThread per player id and keeps
 * it in a static map shared by all instances. stopStream2 removes and stops that thread. A static
 * index, guarded by locking on TAG, hands out file names from VIDEO_FILES in turn.
 */
package app.stream.playback;

import app.player.render.AssetStreamThread;
import app.player.render.SurfacePlayer;
import app.player.render.VideoDecoder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.PlayManager;

import rx.Completable;

import java.io.IOException;
import java.util.HashMap;

public class LocalDataSource implements StreamSource {
    final PlayManager playManager;
    final String videoFileName;
    private final Context context;
    final SurfacePlayer request;
    int frameRate;
    private static final String TAG = "LocalDataSource";

    private static final HashMap<String, AssetStreamThread> activeStreamThreads = new HashMap<>();
    private static final String[] VIDEO_FILES = {
            "video1_265.mp4",
            "video_h265_snow_storm.mp4",
            "spreed-1080p.mp4",

            "spreed-1080p.mp4",
            "video_h265_snow_storm.mp4"
    };
    /**
     * Incremented by nextVideoFile and decremented by stopStream2, both under the TAG lock.
     */
    private static int nextVideoIndex;
    MediaFormat trackFormat;
    MediaExtractor extractor;

    public LocalDataSource(PlayManager playManager, String videoFileName, SurfacePlayer request) {
        this.context = playManager.getContext();
        this.playManager = playManager;
        this.videoFileName = videoFileName;
        this.request = request;
    }

    @Override
    public Completable prepare() {
        return Completable.create(new LocalPrepareAction(this));
    }

    public static String nextVideoFile() {
        // With five entries, a sixth call without any stop in between reads index 5 and throws
        // ArrayIndexOutOfBoundsException.
        synchronized (TAG) {
            String fileName = VIDEO_FILES[nextVideoIndex];
            nextVideoIndex++;
            return fileName;
        }
    }

    @Override
    public void release() {
        // prepare releases the extractor on success, so this only matters when prepare failed
        // after opening it.
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    @Override
    public Completable startStream2() {
        startStreamThread(request.getPlayerId(), videoFileName);
        return Completable.complete();
    }

    @Override
    public Completable restartStream() {
        return Completable.complete();
    }

    @Override
    public Completable stopStream2() {
        return Completable.create(emitter -> {
            synchronized (TAG) {
                // Stepping the index back lets the next nextVideoFile call reuse a slot; for
                // example, 2 after two calls becomes 1.
                nextVideoIndex -= 1;
            }
            // Removing the entry lets a later startStream2 for this player id create a fresh
            // thread.
            AssetStreamThread thread = activeStreamThreads.remove(request.getPlayerId());
            if (thread != null) {
                thread.stopStreaming2();
            }
            emitter.onCompleted();
        });
    }

    VideoDecoder createDecoder(Surface surface, MediaFormat trackFormat) throws IOException {
        return VideoDecoder.create(trackFormat, surface);
    }

    private void startStreamThread(String currentDeviceId, String videoFileName) {
        AssetStreamThread streamThread = activeStreamThreads.get(currentDeviceId);
        // A live thread for this id blocks the start, while a finished one is replaced in the map.
        if (streamThread != null) {
            if (streamThread.isAlive()) {
                Log.e(TAG, "startStreamThread is ALIVE!! return;");
                return;
            }
        }
        Log.d(TAG, "startStreamThread: for " + currentDeviceId + ",videoFileName=" + videoFileName);
        AssetStreamThread thread = new AssetStreamThread(context, playManager, currentDeviceId, videoFileName);
        thread.start();
        activeStreamThreads.put(currentDeviceId, thread);
    }

    @Override
    public void releaseSource() {

    }

    @Override
    public int attachSurface(Surface surface, int width, int height) {
        return 0;
    }

    MediaExtractor openExtractor(String fileName) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try (AssetFileDescriptor afd = context.getAssets().openFd(fileName)) {
            // Below API 24 no data source is set and the extractor is returned empty.
            // selectVideoTrack then finds zero tracks and returns null, and reading the frame rate
            // fails in LocalPrepareAction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                extractor.setDataSource(afd);
            } else {
                Log.e(TAG, "createExtractor: demo require android version code >=24 ");
            }
        } catch (IOException e) {
            Log.e(TAG, "open asset error", e);
            extractor.release();
            throw e;
        }

        return extractor;
    }

    /**
     * Unselects every track, then selects the first one whose mime contains "video/". If no video
     * track exists, the last track's format is returned with nothing selected.
     */
    MediaFormat selectVideoTrack(MediaExtractor extractor) {
        MediaFormat trackFormat = null;
        int trackCount = extractor.getTrackCount();
        for (int j = 0; j < trackCount; j++) {
            extractor.unselectTrack(j);
        }
        for (int j = 0; j < trackCount; j++) {
            trackFormat = extractor.getTrackFormat(j);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            Log.i(TAG, "track format: mime=" + mime + ",j=" + j + ",trackFormat=" + trackFormat);
            if (mime.contains("video/")) {
                extractor.selectTrack(j);
                break;
            }
        }
        return trackFormat;
    }
}
