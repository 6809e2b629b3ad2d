/*
 * On each subscription, asks the platform's device-control manager for interval survey questions
 * for the stored sn and language, passing a fixed "33" argument. The asynchronous reply reaches
 * the subscriber through NpsCheckCallback.
 */
package com.garviza.video.plugin.c314.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscriber;

class NpsQuestionsOnSubscribe implements Observable.OnSubscribe<String> {

    final String sn;
    final String language;
    final NpsCheckPresenter presenter;

    NpsQuestionsOnSubscribe(NpsCheckPresenter presenter, String sn, String language) {
        this.presenter = presenter;
        this.sn = sn;
        this.language = language;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Nothing is emitted here directly; the callback later calls onNext and onCompleted, or
        // onError, so each subscription issues a fresh request.
        SmarthomeManager2.getInstance().getNpsIntervalQuestions(this.sn, this.language, "33", new NpsCheckCallback( this, subscriber));
    }
}
