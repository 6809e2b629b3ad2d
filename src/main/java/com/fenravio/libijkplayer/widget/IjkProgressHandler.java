/*
 * Drives the loading percentage of VideoPlayerIJK. Message 2 raises owner.loadingStep by one,
 * shows it on the loading view and reposts itself after 160 ms until the step reaches
 * owner.waitProgress. Message 123456 hides the loading view and removes queued step messages.
 */
package com.fenravio.libijkplayer.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class IjkProgressHandler extends Handler {
    final VideoPlayerIJK owner;

    IjkProgressHandler(VideoPlayerIJK videoPlayerIJK) {
        owner = videoPlayerIJK;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 2) {
            // Example: with waitProgress 90 and step 0, the 90 ticks of 160 ms take about 14.4 s.
            // The loop then stops, and the view stays visible because 90 is below 99.
            if (owner.loadingStep < owner.waitProgress && owner.loadingView != null) {
                owner.loadingStep++;
                owner.loadingView.setProgress(owner.loadingStep);
                sendEmptyMessageDelayed(2, 160L);
            } else {
                if (owner.loadingStep >= 99) {
                    // The removal acts on owner.uiHandler, which need not be this handler.
                    owner.uiHandler.removeMessages(2);
                    owner.loadingView.setVisibility(View.GONE);
                }
            }
        } else if (message.what == 123456) {
            owner.loadingView.setVisibility(View.GONE);
            owner.uiHandler.removeMessages(2);
        }
        // Other message codes reach only the base handler.
        super.handleMessage(message);
    }
}
