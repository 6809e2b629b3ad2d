/*
 * Keeps the feedback field's character counter, limit notice and next-button state in step with
 * each edit, using the limit and required flag from NpsQAActivity.
 */
package com.garviza.video.plugin.c314.nps;

import android.text.Editable;
import android.text.TextWatcher;

import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;

class NpsQATextWatcher implements TextWatcher {
    final NpsQAActivity activity;

    NpsQATextWatcher(NpsQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        activity.tvTextCount.setText(length + "/" + activity.maxTextLength);
        // The notice appears only when the length equals the limit exactly, so every edit that
        // ends at the limit shows it again.
        if (length == activity.maxTextLength) {
            ToastUtil.show(BaseApplication.context, activity.getString(R.string.nps_edit_over_number, activity.maxTextLength));
        }
        // For optional fields this watcher never changes the next button.
        if (activity.required) {
            if (length == 0) {
                activity.setNextEnabled(false);
            } else {
                activity.setNextEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
