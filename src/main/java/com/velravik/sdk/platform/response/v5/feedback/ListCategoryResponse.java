package com.velravik.sdk.platform.response.v5.feedback;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The feedback categories in one language.
 */
public class ListCategoryResponse extends BaseResponse {

    public List<Category> body;

    /** A feedback category: its id and its name in the asked language. */
    public static class Category {
        public String id;
        public String name;
    }
}
