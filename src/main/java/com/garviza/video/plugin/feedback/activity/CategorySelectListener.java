/*
 * Turns spinner selections on the feedback screen into the activity's extraInfo, which is set to
 * the chosen category's id.
 */
package com.garviza.video.plugin.feedback.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.response.v5.feedback.ListCategoryResponse;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {

    final FeedbackActivity activity;

    CategorySelectListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // position 0 is the placeholder entry, categories start at 1
        if (pos < 1) return;
        // The list index is pos - 1. For example, pos 3 reads categories.get(2). The size check
        // skips a position with no matching category, and choosing the placeholder leaves
        // extraInfo unchanged.
        if (!activity.categories.isEmpty() && pos - 1 < activity.categories.size()) {
            ListCategoryResponse.Category category = activity.categories.get(pos - 1);
            activity.extraInfo = category.id;
            Log.d("FeedbackActivity", "selected device ,alias=" + activity.extraInfo);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An empty selection clears any previously chosen category id.
        activity.extraInfo = "";
    }
}
