/*
 * Turns the platform's success and failure callbacks for a questionnaire fetch into Rx signals for
 * the subscriber it was given.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.foundation.logger.Log;
import com.huawei.smarthome.plugin.communicate.ICallback;

import rx.Subscriber;

class QuestionnaireCheckCallback implements ICallback {
    final Subscriber subscriber;

    final QuestionnaireCheckCall call;

    QuestionnaireCheckCallback(QuestionnaireCheckCall questionnaireCheckCall, Subscriber subscriber) {
        this.call = questionnaireCheckCall;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String msg, String response) {
        Log.i("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onFailure : i : " + code + " s: " + msg + " s1 : " + response);
        // Only the message becomes the exception text; the code and the response reach the log only.
        subscriber.onError(new Exception(msg));
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        Log.i("NpsCheckPresenterImpl", "checkQuestionnaireQuestions onSuccess : i : " + code + " s: " + msg + " s1 : " + data);
        // Success emits the raw data string exactly once before completing, so downstream code
        // gets the unparsed response body, while the code and message go only to the log.
        subscriber.onNext(data);
        subscriber.onCompleted();
    }
}
