package com.garviza.video.plugin.c314.nps.beans;

import java.util.List;

/**
 * The content of a questionnaire: title, the texts shown before and after it, and its questions.
 */
public class NpsInfo {
    private String id;
    private String title;
    private String startDesc;
    private String endDesc;
    private List<QuestionInfo> questions;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDesc() {
        return startDesc;
    }

    public String getEndDesc() {
        return endDesc;
    }

    public List<QuestionInfo> getQuestions() {
        return questions;
    }
}
