/*
 * Subclassing TypeToken fixes NpsResponse<NpsInterval> in the class signature, where Gson reads it
 * at runtime to give responseData its type.
 */
package com.garviza.video.plugin.c314.nps;

import com.garviza.video.plugin.c314.nps.beans.NpsInterval;
import com.garviza.video.plugin.c314.nps.beans.NpsResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Gson's type of the host's interval reply.
 */
class NpsIntervalTypeToken extends TypeToken<NpsResponse<NpsInterval>> {
    final NpsCheckPresenter presenter;

    NpsIntervalTypeToken(NpsCheckPresenter presenter) {
        this.presenter = presenter;
    }
}
