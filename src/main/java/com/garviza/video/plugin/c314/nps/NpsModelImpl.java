/*
 * Holds one questionnaire session in memory. getNpsContent loads the cached questionnaire from the
 * per-series store and must run before navigation, answerQuestion keeps at most one answer per
 * question id, and commitNps serializes the collected answers into a submission Observable.
 */
package com.garviza.video.plugin.c314.nps;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.nps.beans.NpsAnswer;
import com.garviza.video.plugin.c314.nps.beans.NpsAnswerFeedback;
import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;
import com.google.gson.Gson;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class NpsModelImpl implements NpsContract2.NpsModel {
    private static final String TAG = "NpsModelImpl";
    /**
     * Readable within the package because CommitNpsCall reads it at subscription time; null until
     * getNpsContent succeeds.
     */
    String questionnaireId;
    private List<QuestionInfo> questions;
    /**
     * One-based position of the last question returned; zero before the first.
     */
    private int questionIndex;
    private List<NpsAnswer> answers = new ArrayList<>();
    private List<String> answeredIds = new ArrayList<>();
    private Gson gson = new Gson();

    @Override
    public NpsInfo getNpsContent(String sn) {
        String seriesName = ProductFeature.get().getSeriesDetail().getSeriesName();
        String mDataJson = LocalFileUtil.get("NPS_SP_DATA_NPSID_33_" + seriesName, "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
        Log.d(TAG, "getNpsQuestionnaireQuestions data: " + mDataJson);
        if (TextUtils.isEmpty(mDataJson)) {
            return null;
        }
        try {
            QuestionnaireQuestions mQuestionnaireQuestions = gson.fromJson(mDataJson, QuestionnaireQuestions.class);
            // Only a questionnaire with at least one question replaces the session fields;
            // anything else, including a parse exception, returns null and keeps the previous
            // fields.
            if (mQuestionnaireQuestions != null && mQuestionnaireQuestions.getNpsContent() != null && mQuestionnaireQuestions.getNpsContent().getQuestions() != null && mQuestionnaireQuestions.getNpsContent().getQuestions().size() > 0) {
                questionnaireId = mQuestionnaireQuestions.getId();
                questions = mQuestionnaireQuestions.getNpsContent().getQuestions();
                return mQuestionnaireQuestions.getNpsContent();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getQuestionCount() {
        if (questions != null) {
            return questions.size();
        }
        return 0;
    }

    @Override
    public QuestionInfo getNextQuestion(String questionId) {
        // An empty id advances one step from the current index, so the first call returns element
        // 0 and sets the index to 1.
        if (TextUtils.isEmpty(questionId)) {//第一次获取
            questionIndex++;
            return questions.get(questionIndex - 1);
        }
        // A known id jumps to that question and sets the index to its position plus one; the id of
        // the third question gives index 3, while an unknown id returns null and leaves the index
        // unchanged.
        for (int i = 0; i < questions.size(); i++) {
            QuestionInfo info = questions.get(i);
            if (TextUtils.equals(questionId, info.getId())) {
                questionIndex = i + 1;
                return info;
            }
        }
        return null;
    }

    @Override
    public String getQuestionnaireId() {
        return questionnaireId;
    }

    @Override
    public void answerQuestion(String questionId, String answer, String feedback) {
        Log.d(TAG, "answerQuestion questionId: " + questionId + "  answer: " + answer + "  feedback: " + feedback);
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answer)) {
            return;
        }
        // Answering the same question again replaces the earlier entry and moves it to the end;
        // answering q1, then q2, then q1 again leaves the order q2, q1.
        if (answeredIds.contains(questionId)) {
            for (NpsAnswer nfa : answers) {
                if (TextUtils.equals(nfa.getQuestionId(), questionId)) {
                    Log.d(TAG, "answerQuestion remove id: " + questionId);
                    answers.remove(nfa);
                    break;
                }
            }
        } else {
            answeredIds.add(questionId);
        }
        // Non-empty feedback selects the NpsAnswerFeedback form; otherwise a plain NpsAnswer is
        // stored.
        if (TextUtils.isEmpty(feedback)) {
            NpsAnswer qa = new NpsAnswer(questionId, answer);
            answers.add(qa);
        } else {
            NpsAnswerFeedback qaf = new NpsAnswerFeedback(questionId, answer, feedback);
            answers.add(qaf);
        }
    }

    @Override
    public int getQuestionIndex() {
        return questionIndex;
    }

    @Override
    public Observable<String> commitNps(String sn, String language, String country, String deviceName) {
        // json array
        String mAnswerJson = gson.toJson(answers);
        String seriesName = ProductFeature.get().getSeriesDetail().getSeriesName();
        // The npsId comes from the interval data that NpsCheckPresenter stored, not from this
        // session.
        String mNpsId = LocalFileUtil.get("NPS_SP_DATA_NPSID_33_" + seriesName, "NPS_INTERVAL_NPSID", "");

        Log.d(TAG, "commitNPS npsId: " + mNpsId + "   answers: " + mAnswerJson);
        return Observable.create(new CommitNpsCall(this, sn, language, mNpsId, country, deviceName, mAnswerJson));
    }
}
