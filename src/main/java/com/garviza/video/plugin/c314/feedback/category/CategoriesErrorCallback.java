/*
 * Failure handler for the category request: it tells the view, if one is still attached, that
 * loading failed, and always logs the error.
 */
package com.garviza.video.plugin.c314.feedback.category;

import com.garviza.foundation.logger.Log;

class CategoriesErrorCallback implements rx.functions.Action1<Throwable> {

    final FeedbackCategoryLoader owner;

    CategoriesErrorCallback(FeedbackCategoryLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable throwable) {
        if (owner.view != null) {
            owner.view.onLoadCategoriesFailed(throwable);
        }
        Log.e(FeedbackCategoryLoader.TAG, "loadCategories():", throwable);
    }
}
