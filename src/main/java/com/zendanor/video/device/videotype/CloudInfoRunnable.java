/*
 * Runs later on the fragment's behalf. If the fragment is still attached to an activity, it builds
 * the cloud storage tip for the fragment's device from the given info and shows it.
 */
package com.zendanor.video.device.videotype;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.zendanor.video.cloud.CloudInfoProvider;
import com.zendanor.video.cloud.model.CloudInfo;

/**
 * Shows the owner the renewal tip of cloud storage that is about to expire.
 */
class CloudInfoRunnable implements Runnable {
    final CloudAndSdFragment fragment;
    final CloudInfo info;

    CloudInfoRunnable(CloudAndSdFragment fragment, CloudInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        // A fragment detached before this ran has no activity to build the tip in, so nothing is
        // shown.
        if (fragment.getActivity() == null) {
            return;
        }
        Crouton tip = CloudInfoProvider.buildCloudView(fragment.getActivity(), info, fragment.device, 0, false);
        // A null tip from buildCloudView is skipped rather than shown.
        if (tip != null) {
            tip.show();
        }
    }
}
