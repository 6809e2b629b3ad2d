/*
 * Butter Knife click binding that calls the activity's onClickAccept. Repeat clicks within the
 * debounce window are dropped by the base class.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoipCallAcceptClick extends DebouncingOnClickListener {
    final VoipCallActivity_ViewBinding binding;
    final VoipCallActivity target;

    VoipCallAcceptClick(VoipCallActivity_ViewBinding voipCallActivity_ViewBinding, VoipCallActivity voipCallActivity) {
        this.binding = voipCallActivity_ViewBinding;
        this.target = voipCallActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickAccept();
    }
}
