/*
 * The constructor looks up each required view by id, casts it to the field's type and stores it
 * straight into the fragment, then gives four views debounced click listeners and keeps those four
 * in clickViews. unbind works from that array, so the two cloud links, which have no field on the
 * fragment, lose their listeners too. After clearing the listeners it nulls every field; a second
 * unbind throws.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.view.InterceptTouchEventRelativeLayout;
import com.zendanor.timeaxisview.VideoTimeAxisView;

/**
 * Connects the timeline fragment's views to its fields, and SD retry, SD error detail and the two
 * cloud links to its click handlers; unbind reverses this once.
 */
public class SpecialCloudAndSDFragment2_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that is how a repeated unbind is detected.
     */
    private SpecialCloudAndSDFragment2 target;

    /**
     * Holds retry, error detail and the two cloud links, which are the only views given listeners.
     */
    private View[] clickViews;

    @UiThread
    public SpecialCloudAndSDFragment2_ViewBinding(final SpecialCloudAndSDFragment2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.alertMsgTagList = Utils.findRequiredViewAsType(source, R.id.alertMsgTagList, "field 'alertMsgTagList'", RecyclerView.class);
        target.cloudNotOpenRl = Utils.findRequiredViewAsType(source, R.id.notOpenCloud_rl, "field 'cloudNotOpenRl'", RelativeLayout.class);
        target.interceptTouchEventRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_device_offline_or_sleep, "field 'interceptTouchEventRelativeLayout'", InterceptTouchEventRelativeLayout.class);
        target.ivSdError = Utils.findRequiredViewAsType(source, R.id.iv_sd_error, "field 'ivSdError'", LinearLayout.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_apng_view, "field 'loadingImg'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mImgSdState = Utils.findRequiredViewAsType(source, R.id.img_sd_state, "field 'mImgSdState'", ImageView.class);
        target.mTvNothingHappend = Utils.findRequiredViewAsType(source, R.id.tv_nothing_happend, "field 'mTvNothingHappend'", TextView.class);
        target.mTvSDCardStateTips = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvSDCardStateTips'", TextView.class);
        target.mTvSdRetryTip = Utils.findRequiredViewAsType(source, R.id.sd_retry_tip, "field 'mTvSdRetryTip'", TextView.class);
        target.mTvSdState = Utils.findRequiredViewAsType(source, R.id.tv_sd_state, "field 'mTvSdState'", TextView.class);
        target.noSdRl = Utils.findRequiredViewAsType(source, R.id.nosd_rl, "field 'noSdRl'", RelativeLayout.class);
        target.rlSdcardRetry = Utils.findRequiredViewAsType(source, R.id.sd_retry_rl, "field 'rlSdcardRetry'", RelativeLayout.class);
        target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_aixs_view, "field 'timeAxisView'", VideoTimeAxisView.class);

        // Both links call the same handler and are kept only in clickViews, not on the fragment.
        View toCloud = Utils.findRequiredView(source, R.id.tv_to_cloud, "method 'onClickToCloudJump'");
        View toCloudNotOpen = Utils.findRequiredView(source, R.id.tv_to_cloud_not_open, "method 'onClickToCloudJump'");
        // Built after the fields above because it reads target.rlSdcardRetry and target.ivSdError.
        clickViews = new View[]{target.rlSdcardRetry, target.ivSdError, toCloud, toCloudNotOpen};
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap does not retry twice.
        target.rlSdcardRetry.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSdCardRetry();
            }
        });
        target.ivSdError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSdErrorDetail();
            }
        });
        // One listener instance serves both links, so a tap on either reaches onClickToCloudJump.
        DebouncingOnClickListener toCloudListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToCloudJump();
            }
        };
        toCloud.setOnClickListener(toCloudListener);
        toCloudNotOpen.setOnClickListener(toCloudListener);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialCloudAndSDFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed through the array's own references, which stay valid while the
        // fields below are nulled.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;

        // Nulling the fields lets the fragment drop its references to the destroyed layout.
        target.alertMsgTagList = null;
        target.cloudNotOpenRl = null;
        target.interceptTouchEventRelativeLayout = null;
        target.ivSdError = null;
        target.llLoadingView = null;
        target.loadingImg = null;
        target.mEmptyView = null;
        target.mImgSdState = null;
        target.mTvNothingHappend = null;
        target.mTvSDCardStateTips = null;
        target.mTvSdRetryTip = null;
        target.mTvSdState = null;
        target.noSdRl = null;
        target.rlSdcardRetry = null;
        target.timeAxisView = null;
    }
}
