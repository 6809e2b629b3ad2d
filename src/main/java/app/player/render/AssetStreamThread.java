/*
 * Runs on its own thread to read an asset file with MediaExtractor, select the first video track,
 * and push each compressed sample as a MediaSample to the StreamDispatcher under playerId, about
 * one every 33 ms. The dispatcher comes from the play manager passed to the constructor. At end of
 * stream the extractor and asset descriptor are released, then an end-of-stream sample is
 * dispatched so the registered renderer quits. Reading also stops if stopStreaming2 clears
 * running, or when opening or reading fails.
 */
package app.player.render;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.garviza.huawei.remote.mediacontrol.PlayManager;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 从Asset文件中播放demo
 */
public class AssetStreamThread extends Thread {
    private static final boolean DEBUG = true;
    private static final String TAG = "DemoStreamThread";
    private final String assetName;
    private final StreamDispatcher dispatcher;
    private final String playerId;
    private final Context context;
    private boolean running;
    private static final int BUFFER_SIZE = 1024 * 1024;
    private final MediaExtractor extractor = new MediaExtractor();
    AssetFileDescriptor assetFd;

    public AssetStreamThread(Context context, PlayManager playManager,String playerId, String assetName) {
        // The thread name joins TAG and the asset name, so each demo stream shows up separately in
        // thread dumps and logs.
        super(TAG + ":" + assetName);
        this.context = context;
        this.assetName = assetName;
        running = true;
        dispatcher = playManager.getStreamDispatcher();
        this.playerId = playerId;
    }

    /**
     * Clears running so the loop exits at its next check, then releases the extractor and closes
     * the descriptor, ignoring a close failure; run calls it on every error path and at end of
     * stream.
     */
    public void stopStreaming2() {
        Log.d(TAG, "stopStreaming() called");
        running = false;
        extractor.release();
        if(assetFd!=null){
            try {
                assetFd.close();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    public void run() {
        super.run();
        Log.d(TAG, "start stream " + assetName+",to="+playerId);
        try {
            // The descriptor is kept in a field so stopStreaming2 can close it later.
            assetFd = context.getAssets().openFd(assetName);
            // setDataSource(AssetFileDescriptor) needs API 24 (N); below that only an error is
            // logged and the extractor is left without a source.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                extractor.setDataSource(assetFd);
            } else {
                Log.e(TAG, "run: demo require android api >24");
            }
        } catch (IOException e) {
            Log.e(TAG, "open asset error", e);
            stopStreaming2();
            return;
        }
        // All tracks are unselected first so that only the one track selected below feeds
        // readSampleData.
        final int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            extractor.unselectTrack(i);
        }
        // 最后读取的轨道格式
        MediaFormat trackFormat = null;
        // trackFormat stays null only when the file has no tracks; a file without a video track
        // leaves it at the last track's format with nothing selected.
        for (int i = 0; i < trackCount; i++) {
            final MediaFormat format = extractor.getTrackFormat(i);
            trackFormat = format;
            final String mime = format.getString(MediaFormat.KEY_MIME);
            if (DEBUG) {
                Log.d(TAG, "track format: mime=" + mime + ",j=" + i + ",format=" + format);
            }
            // A mime such as "video/avc" matches, and the break makes the first video track win.
            if (mime.contains("video/")) {
                extractor.selectTrack(i);
                break;
            }
        }
        if (trackFormat == null) {
            Log.e(TAG, "run: trackFormat == null");
            stopStreaming2();
            return;
        }

        while (running) {
            // Flags are read before readSampleData and advance so they describe the sample read
            // below.
            final int flags = extractor.getSampleFlags();
            // getSampleTime returns -1 once no samples remain, which serves as the end-of-stream
            // test.
            boolean isEos = extractor.getSampleTime() < 0;
            if (!isEos) {
                // A fresh 1 MiB buffer is used per sample because the sample is handed to the
                // dispatcher and may still sit in a render queue; reusing one buffer would
                // overwrite queued data.
                final ByteBuffer sampleBuffer = ByteBuffer.allocate(BUFFER_SIZE);
                int size;
                try {
                    size = extractor.readSampleData(sampleBuffer, 0);
                    final long avTimeUs = extractor.getSampleTime();
                    MediaSample sample = new MediaSample(sampleBuffer, avTimeUs, flags, size, false);
                    Log.v(TAG, "read sample size=" + size + ",buf remaining=" + sampleBuffer.remaining() + ",buf pos=" + sampleBuffer.position() + ",t=" + avTimeUs + ",flags=" + flags);
                    dispatcher.dispatch(playerId, sample);
                    // Advancing only after dispatch keeps the flags and time read above matched to
                    // this sample; any exception stops streaming without an end-of-stream sample.
                    extractor.advance();
                } catch (Exception e) {
                    Log.e(TAG, "readSampleData failure", e);
                    stopStreaming2();
                    return;
                }
                try {
                    // Sleeping 33 ms paces output near 30 samples per second (1000 / 33 ≈ 30.3);
                    // an interrupt is only logged and the loop goes on.
                    Thread.sleep(33);
                } catch (InterruptedException e) {
                    Log.e(TAG, "InterruptedException", e);
                }
            } else {
                Log.i(TAG, "=====isEos done=====" + flags);
                stopStreaming2();
                dispatcher.dispatch(playerId, MediaSample.createEndOfStream());
                break;
            }
        }
        Log.d(TAG, "run() streaming finished.");
    }


}
