/*
 * Wraps the questionnaire submission request in an Rx source. The fields fixed at construction are
 * sent only when a subscriber subscribes, and the platform's reply is passed to that subscriber
 * through CommitNpsCallback.
 */
package com.garviza.video.plugin.c314.nps;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import rx.Observable;
import rx.Subscriber;

class CommitNpsCall implements Observable.OnSubscribe<String> {
    final NpsModelImpl model;
    final String language;
    final String answers;
    final String country;
    final String npsId;
    final String sn;
    final String deviceName;

    CommitNpsCall(NpsModelImpl model, String sn, String language, String npsId, String country, String deviceName, String answers) {
        this.model = model;
        this.sn = sn;
        this.language = language;
        this.npsId = npsId;
        this.country = country;
        this.deviceName = deviceName;
        this.answers = answers;

    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // The questionnaire id is read from the model at subscription time, so it holds whatever
        // getNpsContent last loaded.
        SmarthomeManager2.getInstance().submitNpsQuestionnaireQuestions(sn, language, npsId, country, deviceName, model.questionnaireId, answers, new CommitNpsCallback(this, subscriber));
    }
}
