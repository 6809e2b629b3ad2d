/*
 * Decides whether to flag a pending questionnaire for the device's product series, refetching the
 * schedule and questions only when their cached copies are stale. onResult starts each check,
 * refreshing interval data that is absent or seven days old, or else passing the cached data to
 * checkQuestionnaireAndAnswered, which saveIntervalData also calls after storing a fresh response.
 * That method finds the current batch and fetches questions when the batch is new and the cached
 * questionnaire is over a day old. Otherwise it signals the tip when the questionnaire is
 * unanswered. Every cache key uses a per-series store except the shared tip timestamp.
 */
package com.garviza.video.plugin.c314.nps;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.nps.beans.NpsInterval;
import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;
import com.google.gson.Gson;

import app.mvp.presenter.BasePresenter;
import rx.Observable;

import java.lang.reflect.Type;

public class NpsCheckPresenter extends BasePresenter implements NpsContract.SubmitCallback {

    protected NpsContract.NpsStatusCallback statusCallback;
    private static final String TAG = "NpsCheckPresenterImpl";
    /**
     * Read once at construction and used in the store name of every per-series key.
     */
    private String seriesName = ProductFeature.get().getSeriesDetail().getSeriesName();
    /**
     * "NPS_SP_DATA" plus this suffix plus seriesName gives the same store that NpsModelImpl and
     * CommitNpsSubscriber spell out as "NPS_SP_DATA_NPSID_33_" plus the series.
     */
    public static final String NPSID_SUFFIX = "_NPSID_33_";
    private Gson gson = new Gson();
    /**
     * Set by onResult before any batch calculation; checkQuestionnaireAndAnswered needs it,
     * including when reached through saveIntervalData.
     */
    private long deviceCreateTime;

    public NpsCheckPresenter(NpsContract.NpsStatusCallback view) {
        super(view);
        this.statusCallback = view;
    }

    /**
     * 保存NPS间隔时间信息到本地
     */
    final void saveIntervalData(String json, String sn, String country, String language) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // 屏蔽json中的转义字符
            json = json.replaceAll("\\\\", "");
            String newJson = json;
            // Backslashes are removed first, then one pair of outer quotes; for example the text
            // "{\"a\":1}" with its outer quotes becomes "{"a":1}" and then {"a":1}.
            if (json.startsWith("\"") && json.endsWith("\"")) {
                newJson = json.substring(1, json.length() - 1);
            }
            Type type = new NpsIntervalTypeToken(this).getType();
            NpsResponse<NpsInterval> response = gson.fromJson(newJson, type);
            // A missing body or any code other than "200" returns here, leaving the old interval
            // data and check time in place, so the previous check time still decides when the
            // fetch is next due.
            if (response == null || response.getResponseData() == null
                    || !TextUtils.equals("200", response.getResponseCode())) {
                Log.i(TAG, "checkNps saveIntervalData2Next :response == null ");
                return;
            }
            Log.i(TAG, "checkNps saveIntervalData2Next : save response  ");
            long currentTime = System.currentTimeMillis();
            NpsInterval npsInterval = response.getResponseData();
            if (npsInterval == null || TextUtils.isEmpty(npsInterval.getNpsId())) {
                Log.i(TAG, "checkNps saveIntervalData2Next :response.getResponseData error ");
                return;
            }
            String responseDataJson = gson.toJson(npsInterval);
            // Data, id and check time are written together; isCheckIntervalDue reads the time and
            // onResult reads the data.
            LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_DATA", responseDataJson);
            LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_NPSID", npsInterval.getNpsId());
            LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_CHECK_TIME", currentTime);
            // The freshly stored JSON continues down the same path as the cached-data branch of
            // onResult.
            checkQuestionnaireAndAnswered(sn, country, language, responseDataJson);

        } catch (Exception e) {
            // Any parse or storage failure is only printed; nothing after the failing step is
            // stored and no status callback fires.
            e.printStackTrace();
        }
    }

    /**
     * 保存问卷到本地
     */
    final void saveQuestionnaireQuestions(String json, String sn, String npsId) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // 屏蔽json中的转义字符
            json = json.replaceAll("\\\\", "");
            String newJson = json;
            if (json.startsWith("\"") && json.endsWith("\"")) {
                newJson = json.substring(1, json.length() - 1);
            }
            Type type = new QuestionnaireTypeToken(this).getType();
            NpsResponse<QuestionnaireQuestions> response = gson.fromJson(newJson, type);
            if (response == null) {
                return;
            }
            // Only code "200" counts; any other code returns without a status callback.
            if (TextUtils.equals(response.getResponseCode(), "200")) {
                long currentTime = System.currentTimeMillis();
                QuestionnaireQuestions questionnaireQuestions = response.getResponseData();
                if (questionnaireQuestions != null) {
                    String responseDataJson = gson.toJson(questionnaireQuestions);
                    Log.i(TAG, "checkNps saveQuestionnaireQuestions : save response  ");
                    // The npsId here is the batch value that checkQuestionnaireQuestions received,
                    // so this key records the last batch whose questions were fetched, which
                    // checkQuestionnaireAndAnswered compares against.
                    LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", npsId);
                    LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_CHECK_TIME", currentTime);
                    LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_QUESTIONS_DATA", responseDataJson);
                }
                // 保存展示时间
                LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX, "NPS_TIP_SHOW_TIME_", currentTime);
                // Reported as true even when the response carried no questionnaire data.
                statusCallback.onStatusChanged(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看列表是否回答
     */
    private boolean isAnsweredLocally() {
        // The answered marker holds one questionnaire id, compared as text with the cached
        // questionnaire's id; marker "q7" with cached id "q7" gives true, any other cached id
        // gives false.
        String idsJson = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_QUESTIONS_ANSWERED_ID", "");
        if (TextUtils.isEmpty(idsJson)) {
            return false;
        }

        String dataJson = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
        try {
            QuestionnaireQuestions questionnaireQuestions = gson.fromJson(dataJson, QuestionnaireQuestions.class);
            if (questionnaireQuestions != null) {
                String questionnaireQuestionId = questionnaireQuestions.getId();
                if (TextUtils.equals(questionnaireQuestionId, idsJson)) {
                    Log.i(TAG, "isAnswerdLocalQA true");
                    return true;
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "isAnswerdLocalQA Exception");
            e.printStackTrace();
            // A cached questionnaire that fails to parse counts as answered, which suppresses the
            // tip in checkQuestionnaireAndAnswered.
            return true;
        }
        Log.i(TAG, "isAnswerdLocalQA false");
        return false;
    }

    /**
     * 是否获取问卷
     */
    private boolean isQuestionnaireCheckDue() {
        long checkTime = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_CHECK_TIME", 0L);
        String json = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "");
        Log.i(TAG, "checkNps isCheckQuestionnaireQuestions: time:  " + checkTime + "   data: " + json);
        // 无数据或者Id
        if (checkTime == 0 || TextUtils.isEmpty(json) || TextUtils.equals("null", json)) {
            // With no usable cache, the batch marker is removed as well, so the next batch
            // comparison cannot block a fetch.
            LocalFileUtil.remove("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES");
            return true;
        }

        long waitTime = System.currentTimeMillis() - checkTime;
        // 86400000 ms is 24 hours; a questionnaire cached 25 hours ago gives true, one cached 23
        // hours ago gives false.
        return waitTime > 86400000L;
    }

    /**
     * 判断是否需要显示小红点
     */
    private boolean isTipDue() {
        long lastTipTime = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX, "NPS_TIP_SHOW_TIME_", 0L);
        long currentTime = System.currentTimeMillis();
        // The first call ever starts the window and shows the tip at once.
        if (lastTipTime == 0) {
            Log.i(TAG, "isShowTips lastTipTime: 0");
            LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX, "NPS_TIP_SHOW_TIME_", currentTime);
            return true;
        }
        long disTime = currentTime - lastTipTime;
        Log.i(TAG, "isShowTips lastTipTime: " + lastTipTime + "   time: " + disTime);
        // 604800000 ms is seven days; showing the tip restarts the window, so after the first time
        // this is true at most once per seven days.
        if (disTime >= 604800000L) {
            LocalFileUtil.put("NPS_SP_DATA" + NPSID_SUFFIX, "NPS_TIP_SHOW_TIME_", currentTime);
            return true;
        }
        return false;
    }

    @Override
    public void onResult(long defaultDeivceCreateTime, String sn, String country, String language, String ageGroup) {
        // Must be stored before checkQuestionnaireAndAnswered runs on either branch.
        deviceCreateTime = defaultDeivceCreateTime;
        String intervalJson = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_DATA", "");
        Log.i(TAG, "checkNps  sn:  " + sn + "  mNpsSpCacheName: " + seriesName);
        Log.i(TAG, "checkNps intervalJson:  " + intervalJson);
        boolean isCheckInterval = isCheckIntervalDue(sn, intervalJson);
        if (isCheckInterval) {
            // 获取NPS间隔
            Observable<String> getNpsQuestionsObservable = Observable.create(new NpsQuestionsOnSubscribe(this, sn, country));
            subscribeTo(getNpsQuestionsObservable, new CommitSubscriber(this, sn, country, language));
        } else {
            Log.i(TAG, "checkNps isCheckInterval:FALSE ");
            checkQuestionnaireAndAnswered(sn, country, language, intervalJson);
        }
    }

    private void checkQuestionnaireAndAnswered(String sn, String country, String language, String intervalJson) {
        // intervalJson is non-empty here: onResult only takes its cached branch when
        // isCheckIntervalDue saw data, and saveIntervalData passes freshly serialized data.
        NpsInterval npsInterval = gson.fromJson(intervalJson, NpsInterval.class);
        Log.i(TAG, "checkQQAndIsAnswerd deviceCreateTime " + deviceCreateTime);
        long currentTime = System.currentTimeMillis();
        Log.i(TAG, "checkQQAndIsAnswerd npsInterval " + npsInterval.getBatch() + "  System.currentTimeMillis() " + currentTime);
        String batchTimes = npsInterval.getBatchInterval(currentTime, deviceCreateTime);
        Log.i(TAG, "checkQQAndIsAnswerd batchTimes:  " + batchTimes);
        // An empty result from getBatchInterval ends the check with no callback at all.
        if (TextUtils.isEmpty(batchTimes)) {
            Log.i(TAG, "checkQQAndIsAnswerd not in  batchTime return");
            return;
        }

        String localBatchTime = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_NPSID_QUESTIONNAIRE_TIMES", "");
        Log.i(TAG, "checkQQAndIsAnswerd localTimes:  " + localBatchTime);
        boolean isCheckQQ = true;
        // Example: stored batch "2" with current batch "3" allows a fetch, while current "2" or
        // "1" blocks it, and stored text that is not an integer also blocks it.
        if (!TextUtils.isEmpty(localBatchTime)) {
            try {
                int localBatchTimeInt = Integer.valueOf(localBatchTime);
                int batchTimeInt = Integer.valueOf(batchTimes);
                if (batchTimeInt <= localBatchTimeInt) {
                    Log.i(TAG, "checkQQAndIsAnswerd has  batchTime, but do not check");
                    isCheckQQ = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isCheckQQ = false;
            }
        }
        // isQuestionnaireCheckDue is evaluated first and always, so its marker removal happens
        // even when isCheckQQ is false.
        if (isQuestionnaireCheckDue() && isCheckQQ) {
            // 获取NPS问题
            checkQuestionnaireQuestions(sn, batchTimes, "33", country, language, intervalJson);
        } else {
            //未过24小时不会再次拉取问题，而且已经有了问题但是没有答题
            if (!isAnsweredLocally()) {
                // 显示小红点
                boolean isDue = isTipDue();
                // If the questionnaire is already answered, no status callback is made.
                statusCallback.onStatusChanged(isDue);
            }
        }
    }

    /**
     * 获取NPS问题
     */
    private void checkQuestionnaireQuestions(String sn, String npsId, String questionnaireType, String country, String language, String intervalJson) {
        Log.i(TAG, "checkQuestionnaireQuestions getNpsQuestionnaireQuestions ");
        Observable<String> getNpsQuestionsObservable = Observable.create(new QuestionnaireCheckCall(this, sn, country, questionnaireType, language, npsId));
        // The request emits the raw response string once and then completes, as
        // QuestionnaireCheckCallback shows.
        subscribeTo(getNpsQuestionsObservable, new QuestionSubscriber(this, sn, npsId));
    }


    /**
     * 是否获取入口
     */
    private boolean isCheckIntervalDue(String sn, String intervalJson) {
        long checkTime = LocalFileUtil.get("NPS_SP_DATA" + NPSID_SUFFIX + seriesName, "NPS_INTERVAL_CHECK_TIME", 0L);
        // 无数据或者Id
        if (checkTime == 0 || TextUtils.isEmpty(intervalJson)) {
            return true;
        }

        long waitTime = System.currentTimeMillis() - checkTime;
        // 604800000 ms is seven days; a check exactly seven days old is already due, because this
        // test uses >= while the 24-hour questionnaire test uses >.
        return waitTime >= 604800000L;
    }


}
