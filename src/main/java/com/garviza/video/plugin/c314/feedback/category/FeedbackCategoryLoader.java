/*
 * Fetches the feedback issue categories and routes the result to a FeedbackCategoryView. The two
 * callback objects read the view field at the moment they run, so clearing it stops delivery.
 */
package com.garviza.video.plugin.c314.feedback.category;

import com.garviza.video.plugin.c314.feedback.view.FeedbackCategoryView;
import com.velravik.sdk.platform.service.v5.FeedbackService;

import java.util.Locale;

public class FeedbackCategoryLoader {
    static final String TAG = "c";

    /**
     * The field is package-private so that CategoriesLoadedCallback and CategoriesErrorCallback
     * can read it at call time.
     */
    FeedbackCategoryView view;

    public FeedbackCategoryLoader(FeedbackCategoryView view) {
        this.view = view;
    }

    public void loadCategories() {
        // The request passes the device language code, for example "en". Results are observed on
        // the Android main thread, so the view's callbacks run on the UI thread.
        FeedbackService.getService()
                .getIssusCategoryList(Locale.getDefault().getLanguage())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CategoriesLoadedCallback(this), new CategoriesErrorCallback(this));
    }

}
