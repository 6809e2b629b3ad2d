package com.fenravio.libijkplayer.player.presenter;

import android.graphics.Bitmap;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Each subscription schedules one save of the same bitmap under the same file name.
 */
class SaveCaptureOnSubscribe implements Observable.OnSubscribe<String> {
    final Bitmap bitmap;
    final String fileName;
    final IjkVideoPresenter presenter;

    SaveCaptureOnSubscribe(IjkVideoPresenter ijkVideoPresenter, String fileName, Bitmap bitmap) {
        this.presenter = ijkVideoPresenter;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // The save runs on a separate worker, so call returns before the file is written. The
        // worker goes with the subscription, so its thread returns to the pool when that ends.
        Scheduler.Worker worker = Schedulers.io().createWorker();
        subscriber.add(worker);
        worker.schedule(new SaveCaptureTask(this, subscriber));
    }
}
