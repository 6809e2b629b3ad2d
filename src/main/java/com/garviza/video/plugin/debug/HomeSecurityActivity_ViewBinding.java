/*
 * Connects HomeSecurityActivity's @OnClick handlers to their buttons. The constructor looks up
 * each required view under the window's decor view, keeps it in a field and sets a click listener
 * built from this binding and the activity. unbind reverses this by clearing every listener and
 * field, and may run only once. ButterKnife.bind in the activity's onCreate creates this object,
 * so the layout must be inflated by then.
 */
package com.garviza.video.plugin.debug;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Fifteen buttons are bound, one field each; every field is written in the constructor and set
 * back to null in unbind.
 */
public class HomeSecurityActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private HomeSecurityActivity target;

    private View callPrepare15View;
    private View callPrepare26View;
    private View callPrepare1View;
    private View callPrepareView;
    private View stopPlayView;
    private View showPrivacyView;
    private View startTalkView;
    private View stopTalkView;
    private View ptzClickLeftView;
    private View ptzHoldLeftView;
    private View ptzReleaseLeftView;
    private View ptzHoldRightView;
    private View getStatusView;
    private View sendStartPlayView;
    private View callPlayBackView;

    /**
     * Searches from the activity's decor view, so the buttons are found only if setContentView has
     * already inflated the layout.
     */
    @UiThread
    public HomeSecurityActivity_ViewBinding(HomeSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSecurityActivity_ViewBinding(HomeSecurityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout; the
        // quoted text names the handler in that error message.
        view = Utils.findRequiredView(source, R.id.callPrepare15Btn, "method 'onClickCallPrepared15'");
        callPrepare15View = view;
        // Each listener is built from this binding and the activity; the quoted method names pair
        // buttons with handlers, e.g. callPrepare15Btn with onClickCallPrepared15.
        view.setOnClickListener(new CallPrepared15ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.callPrepare26Btn, "method 'onClickCallPrepared26'");
        callPrepare26View = view;
        view.setOnClickListener(new CallPrepared26ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.callPrepare1Btn, "method 'onClickCallPrepared1'");
        callPrepare1View = view;
        view.setOnClickListener(new CallPrepared1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.callPrepareBtn, "method 'onClickCallPrepared'");
        callPrepareView = view;
        view.setOnClickListener(new CallPreparedClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.stopPlayBtn, "method 'onClickStopPlayBtn'");
        stopPlayView = view;
        view.setOnClickListener(new StopPlayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.showPrivacyBtn, "method 'onClickShowPrivacyBtn'");
        showPrivacyView = view;
        view.setOnClickListener(new ShowPrivacyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.startTalkBtn, "method 'onClickStartTalkBtn'");
        startTalkView = view;
        view.setOnClickListener(new StartTalkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.stopTalkBtn, "method 'onClickStopTalkBtn'");
        stopTalkView = view;
        view.setOnClickListener(new StopTalkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ptzClickLeftBtn, "method 'onClickPtzClickLeftBtn'");
        ptzClickLeftView = view;
        view.setOnClickListener(new PtzLeftClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ptzHoldLeftBtn, "method 'onClickPtzHoldLeftBtn'");
        ptzHoldLeftView = view;
        view.setOnClickListener(new PtzHoldLeftClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ptzReleaseLeftBtn, "method 'onClickPtzReleaseLeftBtn'");
        ptzReleaseLeftView = view;
        view.setOnClickListener(new PtzReleaseLeftClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ptzHoldRightBtn, "method 'onClickPtzHoldRightBtn'");
        ptzHoldRightView = view;
        view.setOnClickListener(new PtzHoldRightClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.getStatusBtn, "method 'onClickGetStatusBtn'");
        getStatusView = view;
        view.setOnClickListener(new GetStatusClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.sendStartPlayBtn, "method 'onClickCallStartPlay'");
        sendStartPlayView = view;
        view.setOnClickListener(new StartPlayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.callPlayBackPage, "method 'onClickPlayBack'");
        callPlayBackView = view;
        view.setOnClickListener(new PlayBackClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated call stops at the check above before touching the
        // already nulled view fields.
        this.target = null;

        // Each listener was created with the activity, so removing it stops the views from keeping
        // those listeners after unbind.
        callPrepare15View.setOnClickListener(null);
        callPrepare15View = null;
        callPrepare26View.setOnClickListener(null);
        callPrepare26View = null;
        callPrepare1View.setOnClickListener(null);
        callPrepare1View = null;
        callPrepareView.setOnClickListener(null);
        callPrepareView = null;
        stopPlayView.setOnClickListener(null);
        stopPlayView = null;
        showPrivacyView.setOnClickListener(null);
        showPrivacyView = null;
        startTalkView.setOnClickListener(null);
        startTalkView = null;
        stopTalkView.setOnClickListener(null);
        stopTalkView = null;
        ptzClickLeftView.setOnClickListener(null);
        ptzClickLeftView = null;
        ptzHoldLeftView.setOnClickListener(null);
        ptzHoldLeftView = null;
        ptzReleaseLeftView.setOnClickListener(null);
        ptzReleaseLeftView = null;
        ptzHoldRightView.setOnClickListener(null);
        ptzHoldRightView = null;
        getStatusView.setOnClickListener(null);
        getStatusView = null;
        sendStartPlayView.setOnClickListener(null);
        sendStartPlayView = null;
        callPlayBackView.setOnClickListener(null);
        callPlayBackView = null;
    }
}
