/*
 * Declares the view, presenter and model roles of the questionnaire screen: the presenter drives
 * NpsView from data held by an NpsModel, whose commitNps returns an Observable that the presenter
 * subscribes to.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.zendanor.video.base.view.BaseCallback;

import app.mvp.presenter.MvpView;
import rx.Observable;

public interface NpsContract2 {

    interface NpsView extends MvpView {

        void showNpsInfo(NpsInfo npsInfo);

        /**
         * As NpsModelImpl reports it, questionIndex is the one-based position of the question
         * being shown.
         */
        void showQuestion(QuestionInfo questionInfo, int questionIndex, int questionCount);

        void showError(String code, String msg);

        void showCommitError(String code, String msg);

        void onCommitSuccess();

        void onLoading();
    }

    interface NpsPresenter {
        void loadNpsQuestions();

        void answerQuestion(String questionId, String answer, String feedback);

        void loadNpsInfo(String sn);

        void commitNps(String sn, String language, String deviceName);

        void loadNextQuestion(String questionId);
    }

    interface NpsModel extends BaseCallback {
        NpsInfo getNpsContent(String sn);

        int getQuestionCount();

        QuestionInfo getNextQuestion(String questionId);

        String getQuestionnaireId();

        void answerQuestion(String questionId, String answer, String feedback);

        int getQuestionIndex();

        /**
         * NpsModelImpl sends the third argument to the server as the country.
         */
        Observable<String> commitNps(String sn, String language, String resourceType, String deviceName);
    }
}
