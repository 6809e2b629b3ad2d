/*
 * Rx subscriber that hands each emitted result string, with the sn and language captured at
 * construction, to the presenter's saveQuestionnaireQuestions; completion and errors trigger
 * nothing.
 */
package com.garviza.video.plugin.c314.nps;

import rx.Subscriber;

class QuestionSubscriber extends Subscriber<String> {
    final NpsCheckPresenter presenter;
    final String sn;
    final String language;

    QuestionSubscriber(NpsCheckPresenter presenter, String sn, String language) {
        this.presenter = presenter;
        this.sn = sn;
        this.language = language;
    }


    @Override
    public  void onNext(String result) {
        this.presenter.saveQuestionnaireQuestions(result, this.sn, this.language);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
