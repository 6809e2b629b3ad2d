package com.zendanor.video.settings;

import android.view.View;

/**
 * A row of a single-choice list was tapped.
 */
public interface OnItemSelectListener {
    void onItemClick(View converView, String item, int position);
}
