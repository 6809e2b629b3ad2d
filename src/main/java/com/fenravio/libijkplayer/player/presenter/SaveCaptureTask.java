/*
 * Runs on the IO worker that SaveCaptureOnSubscribe schedules and writes the snapshot bitmap
 * through MediaPlayerController.saveJpegCapture to the path chosen in takeSnapshot. No onError is
 * ever sent, so subscribers tell outcomes apart only by whether a file name arrives.
 */
package com.fenravio.libijkplayer.player.presenter;

import com.garviza.foundation.logger.Log;
import com.fenravio.libijkplayer.MediaPlayerController;

import rx.Subscriber;
import rx.functions.Action0;

class SaveCaptureTask implements Action0 {
    final SaveCaptureOnSubscribe source;
    final Subscriber subscriber;

    SaveCaptureTask(SaveCaptureOnSubscribe saveCaptureOnSubscribe, Subscriber subscriber) {
        this.source = saveCaptureOnSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void call() {
        if (MediaPlayerController.getInstance(this.source.presenter.context).saveJpegCapture(this.source.fileName, this.source.bitmap)) {
            Log.i(this.source.presenter.tag, "save capture success");
            // Exactly one onNext comes before onCompleted, so a subscriber that takes the first
            // item gets the saved path.
            this.subscriber.onNext(this.source.fileName);
            this.subscriber.onCompleted();
            return;
        }
        // On failure the subscriber gets completion without a file name; the failure is logged.
        Log.e(this.source.presenter.tag, "save capture failed");
        this.subscriber.onCompleted();
    }
}
