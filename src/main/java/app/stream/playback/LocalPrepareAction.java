/*
 * Does the work of LocalDataSource.prepare. It writes extractor, trackFormat and frameRate back
 * into the source, builds a decoder on the request surface and registers a VideoRenderThread under
 * the player id. Any failure ends the Completable with onError and returns at once.
 */
package app.stream.playback;

import app.player.render.VideoDecoder;
import app.player.render.VideoRenderThread;

import android.media.MediaFormat;

import com.garviza.foundation.logger.Log;

import rx.Completable;
import rx.CompletableSubscriber;

import java.io.IOException;

class LocalPrepareAction implements Completable.OnSubscribe {
    final LocalDataSource source;

    LocalPrepareAction(LocalDataSource source) {
        this.source = source;
    }

    @Override
    public void call(CompletableSubscriber emitter) {
        try {
            source.extractor = source.openExtractor(source.videoFileName);
        } catch (IOException e) {
            emitter.onError(e);
            return;
        }
        try {
            source.trackFormat = source.selectVideoTrack(source.extractor);
            // A null format or a track without KEY_FRAME_RATE throws here, and the
            // RuntimeException catch turns it into onError.
            source.frameRate = source.trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (RuntimeException e) {
            emitter.onError(e);
            return;
        }
        Log.d("LocalDataSource", "prepare() called with: surface = [" + source.request.surface + "]");
        VideoDecoder decoder;
        try {
            // If this fails, the extractor stays set on the source and LocalDataSource.release
            // frees it.
            decoder = source.createDecoder(source.request.surface, source.trackFormat);
        } catch (Exception e) {
            emitter.onError(e);
            return;
        }
        // The extractor is needed only to read the track format, so it is released once the
        // decoder exists.
        if (source.extractor != null) {
            source.extractor.release();
            source.extractor = null;
        }
        Log.d("LocalDataSource", "startPlay frameRate=" + source.frameRate);
        VideoRenderThread frameSource = new VideoRenderThread(source.playManager, source.request.getPlayerId(), decoder, source.frameRate);
        source.playManager.getStreamDispatcher().register(source.request.getPlayerId(), frameSource);
        emitter.onCompleted();
    }
}
