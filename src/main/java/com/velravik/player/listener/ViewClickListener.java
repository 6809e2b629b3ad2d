/*
 * Forwards a click on a given View to the implementer.
 */
package com.velravik.player.listener;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
