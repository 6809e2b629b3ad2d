package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.Intent;

import com.zendanor.video.storage.PreferenceStore;

/**
 * The live page's picture-in-picture: the overlay-permission tip's "don't remind me again"
 * choice, and the way back from the floating window to the full page.
 */
class FloatWindowPresenter {
    final Context context;

    FloatWindowPresenter(Context context) {
        this.context = context;
    }

    void saveChecked(Context context) {
        PreferenceStore.getInstance(context).putInt2("pip_permission_tips", 1);
    }

    void backToApp() {
        context.startActivity(new Intent(context, SpecialVideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
