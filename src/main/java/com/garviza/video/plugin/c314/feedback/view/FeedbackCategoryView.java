package com.garviza.video.plugin.c314.feedback.view;

import com.velravik.sdk.platform.response.v5.feedback.ListCategoryResponse;

import java.util.List;

/**
 * The feedback screen's side of loading the issue categories.
 */
public interface FeedbackCategoryView {

    void onLoadCategoriesSuccess(List<ListCategoryResponse.Category> categories);

    void onLoadCategoriesFailed(Throwable e);
}
