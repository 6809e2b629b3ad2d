/*
 * Builds an AddUserFeedback request whose Body carries client id, text, contact, category GUID and
 * event time, with client_type and feedback_type both fixed at 2. The two constructors differ only
 * in whether one attachment hash is added to compress_attachment.
 */
package com.velravik.sdk.platform.request.v5.feedback;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfo extends V5BaseRequest {

    public Body body = new Body();

    public FeedbackInfo(String client_id, String content, String contact, String zipSha1, String categoryGuid, long eventTimeStamp) {
        super("AddUserFeedback");
        body.client_id = client_id;
        body.content = content;
        body.contact = contact;
        // Adds exactly one entry even when zipSha1 is null, since ArrayList accepts null elements.
        body.compress_attachment.add(zipSha1);
        body.category_guid = categoryGuid;
        body.event_timestamp = eventTimeStamp;
        body.feedback_type = 2;
    }

    /**
     * Takes the timestamp before the category GUID, the reverse of the other constructor, and
     * leaves compress_attachment empty.
     */
    public FeedbackInfo(String clientId, String feedback, String account, long timeStamp, String categoryGuid) {
        super("AddUserFeedback");
        body.client_id = clientId;
        body.content = feedback;
        body.contact = account;
        body.event_timestamp = timeStamp;
        body.category_guid = categoryGuid;
        body.feedback_type = 2;
    }

    static class Body{
        public String client_id;
        public String content;
        public int client_type = 2;
        public List<String> compress_attachment = new ArrayList<>(1);
        public String contact;
        public String category_guid;
        public long event_timestamp;
        public int feedback_type;
    }
}
