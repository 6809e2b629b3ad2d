package com.garviza.video.plugin.specialvideo;

import h.d.b_2;

class SpecialVideoIgnoreErrorAction implements b_2<Throwable> {
    final SpecialVideoActivity activity;

    SpecialVideoIgnoreErrorAction(SpecialVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are swallowed: nothing is logged, retried or shown.
     */
    @Override
    public void call(Throwable o) {
    }
}
