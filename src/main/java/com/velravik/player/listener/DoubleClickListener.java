package com.velravik.player.listener;

import android.view.View;

/**
 * A double click on a screen, handed on as a view click.
 */
public interface DoubleClickListener extends ViewClickListener {
    default void onDoubleClick(View view) {
        onViewClick(view);
    }
}
