/*
 * Base for video pages that defer loading: loadData runs only when the view exists and the page is
 * visible to the user, and at most once per created view. onActivityCreated marks the view as
 * ready, and setUserVisibleHint(true) marks the page as visible; whichever of the two comes second
 * triggers the load through lazyLoadIfVisible. onDestroyView clears both flags, so a recreated
 * view loads again. The class also stores the host activity from onAttach, tracks resume state,
 * and holds device, play mode and a DeviceCategory for subclasses.
 */
package com.zendanor.video.device.videotype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.constant.DownLoadResult;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.params.DeviceCategory;

public abstract class LazyBaseFragment extends BaseFragment {
    public static final String CALIBRATING_ACTION = "CalibratingStatus";

    public static final String STATUS_EXTRA = "Status";

    /**
     * Static even though setSavedTag writes it through this, so all instances share one value.
     */
    public static String savedTag;

    public Activity activity;

    public Device device;

    public int playMode = 1;

    public DeviceCategory presenter;

    protected View rootView;

    private boolean notified;

    /**
     * True between onResume and onPause; exposed through isPageResumed.
     */
    private boolean resumed = false;

    protected boolean lazyLoaded = false;

    private boolean viewCreated = false;

    // Loads data once, when the view exists and the page is visible to the user
    private void lazyLoadIfVisible() {
        // Example: the hint turns true before onActivityCreated, so nothing loads yet;
        // onActivityCreated then sets viewCreated, finds all conditions met and loads. A later
        // true hint does nothing because lazyLoaded is set.
        if (getUserVisibleHint() && this.viewCreated && !this.lazyLoaded) {
            loadData();
            this.lazyLoaded = true;
        }
    }

    public void setSavedTag(String savedTag) {
        this.savedTag = savedTag;
    }

    public View getRootView() {
        return this.rootView;
    }

    public boolean isPageResumed() {
        return this.resumed;
    }

    public boolean isViewVisible() {
        return this.viewCreated && getUserVisibleHint();
    }

    public boolean isNoticeShown() {
        return this.notified;
    }

    public void onDataReady() {
    }

    public void setVideoSource(DeviceCategory videoSource) {
        this.presenter = videoSource;
    }

    protected void onLazyReset() {
    }

    public void onBackClicked(View view) {
        // activity is set in onAttach, so this works only while the fragment is attached.
        this.activity.onBackPressed();
    }

    public abstract void onDownloadResult(DownLoadResult result);

    public abstract void onProgress(int progress);

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.viewCreated = true;
        lazyLoadIfVisible();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return super.onCreateView(inflater, group, bundle);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so the next view created for this fragment calls loadData again.
        this.lazyLoaded = false;
        this.viewCreated = false;
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("setUserVisibleHint, " + isVisibleToUser);
        // A false hint is only recorded; data that has already loaded is not reset.
        if (isVisibleToUser)
            lazyLoadIfVisible();
    }

    /**
     * Runs at most once per created view, from onActivityCreated or setUserVisibleHint.
     */
    protected abstract void loadData();
}
