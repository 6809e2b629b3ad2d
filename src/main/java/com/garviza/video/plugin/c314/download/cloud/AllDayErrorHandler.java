/*
 * Error callback for the presenter's cloud token requests. It logs the throwable, noting whether
 * it is a PlatformApiError, and posts a ClipDownloadTask built with 6 on the default EventBus for
 * its subscribers.
 */
package com.garviza.video.plugin.c314.download.cloud;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.download.task.model.ClipDownloadTask;
import com.velravik.sdk.throwable.PlatformApiError;

import org.greenrobot.eventbus.EventBus;

class AllDayErrorHandler implements rx.functions.Action1<Throwable> {
    final DownAllDayPresenter presenter;

    AllDayErrorHandler(DownAllDayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable th) {

        Log.e("DownAllDayPresenterImp", "is platform error = " + (th instanceof PlatformApiError), th);
        EventBus.getDefault().post(new ClipDownloadTask(6));
    }
}
