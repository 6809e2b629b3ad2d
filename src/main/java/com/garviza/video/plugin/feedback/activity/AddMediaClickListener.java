package com.garviza.video.plugin.feedback.activity;

import android.content.Intent;
import android.view.View;

/**
 * The add tile of the attachment list: lets the user pick a picture or a video, which comes back
 * in FeedbackActivity.onActivityResult.
 */
class AddMediaClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    AddMediaClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        activity.startActivityForResult(intent, 0);
    }
}
