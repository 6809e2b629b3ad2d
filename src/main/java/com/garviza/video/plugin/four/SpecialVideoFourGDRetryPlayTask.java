/*
 * Reopens the terms dialog for the device at the listener's index in the fragment's
 * fourDeviceInfos. It uses the effective version captured when the task was built.
 */
package com.garviza.video.plugin.four;

class SpecialVideoFourGDRetryPlayTask implements Runnable {
    final String effectiveVersion;
    final TosStatusListener outer;

    SpecialVideoFourGDRetryPlayTask(TosStatusListener listener,
                                    String effectiveVersion) {
        outer = listener;
        this.effectiveVersion = effectiveVersion;
    }

    @Override
    public void run() {
        outer.fragment.showTermsOfServiceDialog(outer.fragment.fourDeviceInfos.get(
                outer.index),
                effectiveVersion, outer.index);
    }
}
