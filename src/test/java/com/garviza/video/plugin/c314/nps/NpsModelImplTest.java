/*
 * Checks the questionnaire model against local storage. Empty storage yields null, and then a JSON
 * questionnaire is written under a key built from the product series and read back. Questions are
 * walked by following each question's qNextId, starting from an empty id.
 */
package com.garviza.video.plugin.c314.nps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.util.LocalFileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.VelravikApplicationTest;

/**
 * The questionnaire screen reads the questionnaire that the check stored and walks its questions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class NpsModelImplTest {

    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    @Test
    public void storedQuestionnaireIsWalkedQuestionByQuestion() {
        NpsModelImpl model = new NpsModelImpl();
        // Nothing is stored yet, so asking for serial sn1 returns null.
        assertNull(model.getNpsContent("sn1"));

        // The storage key ends in the current product series name, so the test builds it the same
        // way the model does; a key with another series would put the data where the model does
        // not look.
        String series = ProductFeature.get().getSeriesDetail().getSeriesName();
        // In this JSON, id qq7 becomes the questionnaire id, q1 points to q2, and q2's qNextId of
        // "-1" marks the last question.
        LocalFileUtil.put("NPS_SP_DATA_NPSID_33_" + series, "NPS_QUESTIONNAIRE_QUESTIONS_DATA", "{\"id\":\"qq7\",\"npsContent\":{"
                + "\"title\":\"Camera survey\",\"questions\":["
                + "{\"id\":\"q1\",\"type\":\"star\",\"required\":true,\"qNextId\":\"q2\",\"options\":[{\"content\":\"Bad\"},{\"content\":\"Good\"}]},"
                + "{\"id\":\"q2\",\"type\":\"essay\",\"qNextId\":\"-1\"}]}}");

        NpsInfo info = model.getNpsContent("sn1");
        assertEquals("Camera survey", info.getTitle());
        assertEquals("qq7", model.getQuestionnaireId());
        assertEquals(2, model.getQuestionCount());

        // An empty id asks for the first question.
        QuestionInfo first = model.getNextQuestion("");
        assertEquals("star", first.getType());
        assertTrue(first.isRequired());
        assertEquals("Good", first.getOptions().get(1).getContent());
        assertEquals("essay", model.getNextQuestion(first.getqNextId()).getType());
        // After both questions have been returned, the index reads 2, equal to the question count.
        assertEquals(2, model.getQuestionIndex());
    }
}
