/*
 * Declares two no-argument callbacks, onComplete and notifyPluginExit, for implementors.
 */
package com.zendanor.video.remote;

public interface PreAuthListener {
        void onComplete();

        void notifyPluginExit();
}
