/*
 * Copies the category list out of a typed reply in createBy and returns it from getBody.
 */
package com.velravik.sdk.platform.result.v5.feedback;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.feedback.ListCategoryResponse;

import java.util.List;

/**
 * The feedback categories a user may choose.
 */
public class ListCategoryResult extends PlatformApiResult<ListCategoryResponse> {

    /**
     * The same list object as on the response, not a copy, so changes through either are seen by
     * both.
     */
    private List<ListCategoryResponse.Category> body;

    public ListCategoryResult(ListCategoryResponse response) {
        super(response);
    }

    @Override
    public void createBy(ListCategoryResponse response) {
        body = response.body;
    }

    public List<ListCategoryResponse.Category> getBody() {
        return body;
    }
}
