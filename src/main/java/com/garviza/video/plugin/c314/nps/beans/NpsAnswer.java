package com.garviza.video.plugin.c314.nps.beans;

/**
 * The answer given to one question, as it is sent to the host.
 */
public class NpsAnswer {
    private final String questionId;
    private final String answer;

    public NpsAnswer(String questionId, String answer) {
        this.questionId = questionId;
        this.answer = answer;
    }

    public String getQuestionId() {
        return questionId;
    }
}
