/*
 * Subclassing TypeToken keeps NpsResponse<QuestionnaireQuestions> in the class signature, so Gson
 * builds responseData as a QuestionnaireQuestions rather than a map.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.garviza.video.plugin.c314.nps.beans.QuestionnaireQuestions;
import com.google.gson.reflect.TypeToken;

/**
 * Gson's type of the host's questionnaire reply.
 */
class QuestionnaireTypeToken extends TypeToken<NpsResponse<QuestionnaireQuestions>> {
    final NpsCheckPresenter presenter;

    QuestionnaireTypeToken(NpsCheckPresenter presenter) {
        this.presenter = presenter;
    }
}
