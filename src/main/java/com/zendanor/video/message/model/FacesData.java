package com.zendanor.video.message.model;

import java.util.List;

/**
 * The message body of a face-detection alarm (JSON): the faces that were found.
 */
public class FacesData {
    private List<Face> faces;

    public List<Face> getFaces() {
        return faces;
    }
}
