package com.garviza.video.plugin.c314.nps.beans;

import java.util.List;

/**
 * One question: its type ("option", "multioption", "star" or "essay"), text, options, whether an
 * answer is required, and the id of the question that follows ("-1" after the last).
 */
public class QuestionInfo {
    private String id;
    private String type;
    private String question;
    private List<NpsOption> options;
    private boolean required;
    private String qNextId;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public List<NpsOption> getOptions() {
        return options;
    }

    public boolean isRequired() {
        return required;
    }

    public String getqNextId() {
        return qNextId;
    }
}
