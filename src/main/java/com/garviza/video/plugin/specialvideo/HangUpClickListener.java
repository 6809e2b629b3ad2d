/*
 * Debounced click handler that passes each accepted tap to VoipCallActivity.onClickHangUp;
 * DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HangUpClickListener extends DebouncingOnClickListener {
    final VoipCallActivity_ViewBinding binding;
    final VoipCallActivity activity;

    HangUpClickListener(VoipCallActivity_ViewBinding binding, VoipCallActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickHangUp();
    }
}
