/*
 * Delays the questionnaire questions request until subscription, then passes the reply through
 * QuestionnaireCheckCallback, which emits the response string once and completes, or signals an
 * error.
 */
package com.garviza.video.plugin.c314.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscriber;

class QuestionnaireCheckCall implements Observable.OnSubscribe<String> {
    final String language;
    final String questionnaireType;
    final String country;
    final NpsCheckPresenter presenter;
    final String batchInterval;
    final String sn;

    QuestionnaireCheckCall(NpsCheckPresenter presenter, String sn, String country, String questionnaireType, String language, String batchInterval) {
        this.presenter = presenter;
        this.sn = sn;
        this.country = country;
        this.questionnaireType = questionnaireType;
        this.language = language;
        this.batchInterval = batchInterval;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // NpsCheckPresenter supplies the current batch value as batchInterval and "33" as
        // questionnaireType.
        SmarthomeManager2.getInstance().getNpsQuestionnaireQuestions(sn, country, questionnaireType, language, batchInterval, new QuestionnaireCheckCallback(this, subscriber));
    }
}
