/*
 * Holds three views and, for each state, shows one and hides the other two with GONE: the loader
 * for LOADING, the content for SUCCESS, the reload view for FAILED. The static entry points take
 * an int state and map it by enum ordinal to setState.
 */
package com.garviza.video.plugin.c314.setting.widget;

import android.view.View;

/**
 * Shows one of a setting row's three views: the loader while loading, the control once loaded,
 * the reload link after a failure.
 */
public class LoadingStateController {

    public enum LoadingState {
        LOADING, SUCCESS, FAILED
    }

    final View progress;
    final View content;
    final View reload;
    /**
     * Only recorded here; the views are not touched until setState runs.
     */
    LoadingState state = LoadingState.LOADING;

    public LoadingStateController(View progress, View content, View reload) {
        this.progress = progress;
        this.content = content;
        this.reload = reload;
    }

    /** 0 loading, 1 loaded, 2 failed. */
    public static void updateState(LoadingStateController controller, int state) {
        // state indexes the enum by ordinal, so 1 gives SUCCESS; values outside 0 to 2 throw
        // ArrayIndexOutOfBoundsException.
        controller.setState(LoadingState.values()[state]);
    }

    public static void setState(LoadingStateController controller, int state) {
        updateState(controller, state);
    }

    public static void applyState(LoadingStateController controller, int state) {
        updateState(controller, state);
    }

    public void setLoadingState(LoadingState state) {
        setState(state);
    }

    public void setState(LoadingState state) {
        this.state = state;
        progress.setVisibility(state == LoadingState.LOADING ? View.VISIBLE : View.GONE);
        content.setVisibility(state == LoadingState.SUCCESS ? View.VISIBLE : View.GONE);
        reload.setVisibility(state == LoadingState.FAILED ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        // The loader's enabled state is left as it is.
        content.setEnabled(enabled);
        reload.setEnabled(enabled);
    }
}
