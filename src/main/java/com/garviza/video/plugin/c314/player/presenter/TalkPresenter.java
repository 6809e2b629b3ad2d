/*
 * Connects a FunctionView to a PlaybackControlCallback. The view reports clicks to this presenter,
 * and each click handler calls exactly the one control action written in its body. The contract
 * methods push state back into the view. Two flags live here: talking, changed by setTalking and
 * by several click handlers, and recordSelected, which is mirrored into the view. setTalkingState
 * runs a local step for STARTED before passing the state to the view.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.video.plugin.control.view.FunctionControllerListener;
import com.garviza.video.plugin.control.view.FunctionView;
import com.garviza.video.plugin.control.view.PlaybackControlCallback;
import com.velravik.player.listener.PlayState;

public class TalkPresenter implements TalkContract, FunctionControllerListener {

    private static final String TAG = "b";

    private PlaybackControlCallback control;
    private FunctionView talkView;
    private boolean talking;
    private boolean recordSelected;

    /**
     * The view must be non-null because it is registered at once; control may be null, and each
     * forward checks it.
     */
    public TalkPresenter(PlaybackControlCallback callback, FunctionView view) {
        control = callback;
        talkView = view;
        talkView.setEventCallBack(this);
    }

    /**
     * Called only from setTalkingState(STARTED), it re-enters setTalkingState with RUNNING.
     */
    private void onTalkRunning() {
        setTalkingState(PlayState.RUNNING);
    }

    private void onTalkIdle() {
    }

    @Override
    public void onTalkStarted() {
        // Selects item 1, disables the controls and selects PSP, in that order.
        talkView.setItemSelected(1, true);
        setControlsEnabled(false);
        setPspSelected(true);
    }

    @Override
    public boolean isTalking() {
        return talking;
    }

    @Override
    public void onRecordStateChanged(boolean recording) {

    }

    @Override
    public void setControlsEnabled(boolean enable) {
        if (talkView != null) {
            talkView.setEnabledState(enable);
        }
    }

    @Override
    public void clickRecord() {
        // Clears talking before forwarding to onLiveAction.
        talking = false;
        if (control != null) {
            control.onLiveAction();
        }
    }

    @Override
    public void clickTalk() {
        if (control != null) {
            control.onPlayAction();
        }
    }

    @Override
    public void onSoundToggled(boolean on) {
        if (control != null) {
            control.showLoading();
        }
    }

    @Override
    public void setRecordSelected(boolean selected) {
        // Stored even when talkView is null, so isRecordSelected reports the last value set.
        recordSelected = selected;
        if (talkView != null) {
            talkView.setRecordSelected(selected);
        }
    }

    @Override
    public boolean isRecordSelected() {
        return recordSelected;
    }

    @Override
    public void setTalking(boolean talking) {
        this.talking = talking;
    }

    @Override
    public void setCloudRecordLocked(boolean lock) {
        // Inverts the flag: locked means the button is disabled.
        talkView.setCloudSdRecordBtnEnable(!lock);
    }

    @Override
    public void setPspSelected(boolean selected) {
        if (talkView != null) {
            talkView.setPspSelected(selected);
        }
    }

    @Override
    public void setTalkingState(PlayState state) {
        // Trace for STARTED: the nested call pushes RUNNING to the view, then this outer call
        // pushes STARTED, so the view ends on STARTED. Other states only reach the view.
        switch (state) {
            case STARTED:
                onTalkRunning();
                break;
            case RUNNING:
                onTalkIdle();
                break;

            default:
                break;
        }

        if (talkView != null) {
            talkView.setTalkingState(state);
        }
    }

    @Override
    public void onSnapshotClicked() {
        // Clears talking, as clickRecord does.
        talking = false;
        if (control != null) {
            control.onSnapshotAction();
        }
    }

    @Override
    public void onFullScreenClicked() {
        if (control != null) {
            control.onRecordAction();
        }
    }

    @Override
    public void onZoomClicked() {
        // Sets talking before forwarding the action.
        talking = true;
        if (control != null) {
            control.onSoundAction();
        }
    }

    @Override
    public void onPtzClicked() {
        if (control != null) {
            control.onSleepAction();
        }
    }

    @Override
    public void onPageChanged(int page) {
        if (control != null) {
            // The page number is passed straight through as progress.
            control.setProgress(page);
        }
    }

    @Override
    public void onDownloadClicked() {
        if (control != null) {
            control.onPspAction();
        }
    }

    @Override
    public void onPlaybackClicked() {
        if (control != null) {
            control.onZoomAction();
        }
    }

    @Override
    public void onSleepClicked() {
        if (control != null) {
            control.onFullScreenAction();
        }
    }

    @Override
    public void onSettingsClicked() {
        // Sets talking before forwarding, as onZoomClicked does.
        talking = true;
        if (control != null) {
            control.onStopAction();
        }
    }

    @Override
    public void onPspClicked() {
        if (control != null) {
            control.onDownloadAction();
        }
    }

    @Override
    public void onMoreClicked() {
        if (control != null) {
            control.onTalkAction();
        }
    }
}
