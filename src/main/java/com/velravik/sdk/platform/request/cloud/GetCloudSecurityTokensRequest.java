/*
 * Builds a GetCloudSecurityTokens request: the constructor wraps one Request in a single-element
 * list and copies withOffset into with_offset, and the caller fills that Request through its
 * setters. The list comes from Collections.singletonList, so it is immutable and no further
 * Request can be added to an existing body.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.Collections;
import java.util.List;

/**
 * Asks signed access to a channel's cloud segments: either the named objects (items), or num
 * segments from cur_time on.
 */
public class GetCloudSecurityTokensRequest extends V5BaseRequest {

    public Body body = new Body();

    public GetCloudSecurityTokensRequest(int seqNum, Request request, boolean withOffset) {
        super("GetCloudSecurityTokens", seqNum);
        body.requests = Collections.singletonList(request);
        body.with_offset = withOffset;
    }

    static class Body {
        /**
         * Holds exactly the one Request passed to the constructor.
         */
        List<Request> requests;
        boolean with_offset;
    }

    /** One channel's ask. */
    public static class Request {
        /**
         * Request fields have setters only, and nothing here reads them back; an unset field keeps
         * its default, null for the strings and list and 0 for the numbers.
         */
        private String device_id;
        private int chan_no;
        private long cur_time;
        private int num;
        private String prefix;
        private List<String> items;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setChan_no(int chan_no) {
            this.chan_no = chan_no;
        }

        public void setCur_time(long cur_time) {
            this.cur_time = cur_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
