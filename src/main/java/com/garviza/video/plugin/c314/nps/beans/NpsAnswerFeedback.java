package com.garviza.video.plugin.c314.nps.beans;

/**
 * An answer with the free text the user wrote to it.
 */
public class NpsAnswerFeedback extends NpsAnswer {
    private final String feedback;

    public NpsAnswerFeedback(String questionId, String answer, String feedback) {
        super(questionId, answer);
        this.feedback = feedback;
    }
}
