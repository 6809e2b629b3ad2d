/*
 * Connects the questionnaire view to its own NpsModelImpl. loadNpsInfo loads the cached
 * questionnaire, loadNpsQuestions and loadNextQuestion then page through it, answerQuestion
 * records answers, and commitNps submits them, with CommitNpsSubscriber reporting the outcome.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;

import app.mvp.presenter.BasePresenter;

public class NpsPresenterImpl extends BasePresenter implements NpsContract2.NpsPresenter {

    private static final String TAG = "NPSPresenterImpl";
    protected NpsContract2.NpsModel model;
    protected NpsContract2.NpsView npsView;

    public NpsPresenterImpl(NpsContract2.NpsView view) {
        super(view);
        this.npsView = view;
        this.model = new NpsModelImpl();
    }

    @Override
    public void loadNpsQuestions() {
        // The index and count are read after getNextQuestion, so they describe the question just
        // fetched.
        npsView.showQuestion(model.getNextQuestion(""), model.getQuestionIndex(), model.getQuestionCount());
    }

    @Override
    public void loadNpsInfo(String sn) {
        npsView.onLoading();
        NpsInfo npsInfo = model.getNpsContent(sn);
        // A null result covers an empty cache, a parse failure or a questionnaire without
        // questions, and all of these show the same error.
        if (npsInfo == null) {
            npsView.showError("-1", "");
        } else {
            npsView.showNpsInfo(npsInfo);
        }
    }

    @Override
    public void loadNextQuestion(String questionId) {
        npsView.showQuestion(model.getNextQuestion(questionId), model.getQuestionIndex(), model.getQuestionCount());
    }

    @Override
    public void answerQuestion(String questionId, String answer, String feedback) {
        model.answerQuestion(questionId, answer, feedback);
    }

    @Override
    public void commitNps(String sn, String language, String deviceName) {
        npsView.onLoading();
        String seriesName = ProductFeature.get().getSeriesDetail().getSeriesName();
        // This key holds the batch marker NpsCheckPresenter stored; it goes in as the third
        // argument of model.commitNps.
        String mQuestionnaireId = LocalFileUtil.get("NPS_SP_DATA_NPSID_33_" + seriesName, "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", "");
        subscribeTo(model.commitNps(sn, language, mQuestionnaireId, deviceName), new CommitNpsSubscriber(this));
    }
}
