/*
 * Rx subscriber that hands each emitted result string, together with the sn, language and country
 * captured at construction, to the presenter's saveIntervalData; completion and errors produce no
 * action.
 */
package com.garviza.video.plugin.c314.nps;

import rx.Subscriber;

class CommitSubscriber extends Subscriber<String> {
    final  NpsCheckPresenter presenter;
    final  String language;
    final  String sn;
    final  String country;

    /**
     * The arguments arrive as sn, language, country, and onNext forwards them in that order.
     */
    CommitSubscriber(NpsCheckPresenter presenter, String sn, String language, String country) {
        this.presenter = presenter;
        this.sn = sn;
        this.language = language;
        this.country = country;
    }

    @Override
    public  void onNext(String result) {
        this.presenter.saveIntervalData(result, this.sn, this.language, this.country);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
