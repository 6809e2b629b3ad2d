package com.garviza.video.plugin.c314.nps.beans;

/**
 * A questionnaire as the host hands it out: its id and its content.
 */
public class QuestionnaireQuestions {
    private String id;
    private NpsInfo npsContent;

    public String getId() {
        return id;
    }

    public NpsInfo getNpsContent() {
        return npsContent;
    }
}
