/*
 * Wires CallingVideoFragment's layout to its fields and click handlers, on top of the base
 * fragment's bindings; ButterKnife.bind creates it. The constructor looks up each required view
 * and throws if one is absent. It assigns the four view fields and attaches a debouncing click
 * listener to each button, which calls the matching fragment method. Each clickable view is kept
 * so that unbind can detach its listener. unbind clears this class's fields and listeners, then
 * lets the base class clear its own.
 */
package com.garviza.video.plugin.c314.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.zendanor.video.device.videotype.BaseVideoFragment_ViewBinding;

public class CallingVideoFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    private CallingVideoFragment target;

    private View muteView;
    private View retryView;
    private View callingHangupView;
    private View toVoiceView;
    private View voiceHangupView;
    private View toVideoView;

    @UiThread
    public CallingVideoFragment_ViewBinding(final CallingVideoFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.callingRl = Utils.findRequiredViewAsType(source, R.id.calling_layout, "field 'callingRl'", RelativeLayout.class);
        target.voiceCallRl = Utils.findRequiredViewAsType(source, R.id.voice_calling_layout, "field 'voiceCallRl'", RelativeLayout.class);
        // The mute view is both a field and a click target, so one lookup serves both, and the
        // description names both in any missing-view error.
        view = Utils.findRequiredView(source, R.id.img_calling_mute, "field 'btnVoice' and method 'onClickCallingMute'");
        target.btnVoice = Utils.castView(view, R.id.img_calling_mute, "field 'btnVoice'", ImageView.class);
        muteView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a fast double tap calls onClickCallingMute once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallingMute();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_voip_retry, "field 'tvVoipRetry' and method 'onClickAudioRetry'");
        target.tvVoipRetry = Utils.castView(view, R.id.tv_voip_retry, "field 'tvVoipRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAudioRetry();
            }
        });

        // The hangup and mode-switch buttons are looked up only for their clicks; no fragment
        // field holds them.
        view = Utils.findRequiredView(source, R.id.img_calling_hangup, "method 'onClcikCallingHangup'");
        callingHangupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClcikCallingHangup();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_calling_to_voice, "method 'onClickVoice'");
        toVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_voice_calling_hangup, "method 'onClcikVoiceHangup'");
        voiceHangupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClcikVoiceHangup();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_calling_to_video, "method 'onClickVideo'");
        toVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVideo();
            }
        });
    }

    @Override
    public void unbind() {
        CallingVideoFragment target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.callingRl = null;
        target.voiceCallRl = null;
        target.btnVoice = null;
        target.tvVoipRetry = null;


        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the fragment.
        muteView.setOnClickListener(null);
        muteView = null;
        retryView.setOnClickListener(null);
        retryView = null;

        callingHangupView.setOnClickListener(null);
        callingHangupView = null;
        toVoiceView.setOnClickListener(null);
        toVoiceView = null;
        voiceHangupView.setOnClickListener(null);
        voiceHangupView = null;
        toVideoView.setOnClickListener(null);
        toVideoView = null;

        // The base bindings are cleared last, the reverse of the constructor, which set them up
        // first.
        super.unbind();
    }
}
