package com.zendanor.video.message.model;

/**
 * A face found in a face-detection alarm, as the alarm's message body lists it (JSON).
 */
public class Face {
    private String face_image_id;
    private String face_url;
    private String face_name;

    public String getFace_image_id() {
        return face_image_id;
    }

    public String getFace_url() {
        return face_url;
    }

    public String getFace_name() {
        return face_name;
    }
}
