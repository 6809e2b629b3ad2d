/*
 * Success handler for the category request: it passes the body of the ListCategoryResult to the
 * attached view and does nothing once the view is gone.
 */
package com.garviza.video.plugin.c314.feedback.category;

import com.velravik.sdk.platform.result.v5.feedback.ListCategoryResult;

class CategoriesLoadedCallback implements rx.functions.Action1<ListCategoryResult> {

    final FeedbackCategoryLoader owner;

    CategoriesLoadedCallback(FeedbackCategoryLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(ListCategoryResult result) {
        if (owner.view != null) {
            owner.view.onLoadCategoriesSuccess(result.getBody());
        }
    }
}
