package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/**
 * The body posted as JSON to the order-history page.
 */
public class HistoryOrdersRequest implements Serializable {
    private String user_id;
    private String token;
    private String lang;

    public HistoryOrdersRequest(String userId, String token, String lang) {
        this.user_id = userId;
        this.token = token;
        this.lang = lang;
    }
}
