/*
 * Holds the view fields shared by bindings of R.layout.fragment_ijk_clound, plus the static
 * factories that produce them. The protected constructor only stores views that a subclass has
 * already pulled from the layout, and it registers emmcRetryLayout as a nested binding. Every
 * factory ends in inflateInternal or bind and casts the result to this type. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.zendanor.timeaxisview.VideoTimeAxisView;

public abstract class FragmentIjkCloudBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llEmptyView;
    @NonNull
    public final LinearLayout llLoadingView;
    @NonNull
    public final AppCompatImageView loadingApngView;
    @NonNull
    public final SpecialEmmcRetryLayoutNewBinding emmcRetryLayout;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RecyclerView rvMsgtype;
    @NonNull
    public final VideoTimeAxisView timeAxisView;
    @NonNull
    public final TextView tvNothingHappened;


    /**
     * _localFieldCount is the number of observed local fields the subclass tracks;
     * FragmentCloudEmptyBinding passes 1, for the nested retry binding.
     */
    protected FragmentIjkCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llEmptyView
        , LinearLayout llLoadingView
        , AppCompatImageView loadingApngView
        , SpecialEmmcRetryLayoutNewBinding emmcRetryLayout
        , RelativeLayout rlContainer
        , RecyclerView rvMsgtype
        , VideoTimeAxisView timeAxisView
        , TextView tvNothingHappened
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmptyView = llEmptyView;
        this.llLoadingView = llLoadingView;
        this.loadingApngView = loadingApngView;
        this.emmcRetryLayout = emmcRetryLayout;
        // Makes this binding the container of the nested retry binding, which ties that binding's
        // rebinds to this one.
        setContainedBinding(this.emmcRetryLayout);
        this.rlContainer = rlContainer;
        this.rvMsgtype = rvMsgtype;
        this.timeAxisView = timeAxisView;
        this.tvNothingHappened = tvNothingHappened;
    }


    /**
     * root may be null; with attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static FragmentIjkCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentIjkCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentIjkCloudBinding)inflateInternal(inflater, R.layout.fragment_ijk_clound, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes are not
     * resolved against any parent.
     */
    @NonNull
    public static FragmentIjkCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentIjkCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentIjkCloudBinding)inflateInternal(inflater, R.layout.fragment_ijk_clound, null, false, bindingComponent);
    }
    /**
     * Meant for a view already inflated from R.layout.fragment_ijk_clound, the layout id that is
     * passed to bind.
     */
    public static FragmentIjkCloudBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static FragmentIjkCloudBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentIjkCloudBinding)bind(bindingComponent, view, R.layout.fragment_ijk_clound);
    }
}
