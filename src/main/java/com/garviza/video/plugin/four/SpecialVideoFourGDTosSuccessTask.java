/*
 * Posted to the UI thread when the clicked device has not agreed yet. It opens the GD fragment's
 * terms dialog for the callback's item and position, using the given effective version.
 */
package com.garviza.video.plugin.four;

class SpecialVideoFourGDTosSuccessTask implements Runnable {
    final String effectiveVersion;
    final SpecialVideoFourGDTosCallback outer;

    SpecialVideoFourGDTosSuccessTask(SpecialVideoFourGDTosCallback callback,
                                     String effectiveVersion) {
        outer = callback;
        this.effectiveVersion = effectiveVersion;
    }

    @Override
    public void run() {
        outer.outer.fragment.showTermsOfServiceDialog(outer.item,
                effectiveVersion, outer.position);
    }
}
