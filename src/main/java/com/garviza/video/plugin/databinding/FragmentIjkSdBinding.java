/*
 * Holds the view fields shared by bindings of R.layout.fragment_i_j_k_sd, including two nested
 * bindings, plus the static factories that produce them. Compared with the cloud base, it adds an
 * offline view with its text and the nested noSdLayout binding. The protected constructor stores
 * views a subclass has pulled from the layout and registers both nested bindings. Each factory
 * goes through inflateInternal or bind with this layout id and casts the result, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class FragmentIjkSdBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llEmptyView;
    @NonNull
    public final LinearLayout llLoadingView;
    @NonNull
    public final LinearLayout llOfflineView;
    @NonNull
    public final AppCompatImageView loadingApngView;
    /**
     * Nested binding of an included layout, registered as contained in the constructor alongside
     * emmcRetryLayout.
     */
    @NonNull
    public final SpecialNoSdLayoutHq5sNewBinding noSdLayout;
    @NonNull
    public final SpecialEmmcRetryLayoutNewBinding emmcRetryLayout;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RecyclerView rvMsgtype;
    @NonNull
    public final VideoTimeAxisView timeAxisView;
    @NonNull
    public final TextView tvDevOffline;
    @NonNull
    public final TextView tvNothingHappened;


    /**
     * Subclasses pass views cast from their binding arrays; FragmentIjkSdMsgBinding passes 2 as
     * _localFieldCount, one per nested binding.
     */
    protected FragmentIjkSdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llEmptyView
        , LinearLayout llLoadingView
        , LinearLayout llOfflineView
        , AppCompatImageView loadingApngView
        , SpecialNoSdLayoutHq5sNewBinding noSdLayout
        , SpecialEmmcRetryLayoutNewBinding emmcRetryLayout
        , RelativeLayout rlContainer
        , RecyclerView rvMsgtype
        , VideoTimeAxisView timeAxisView
        , TextView tvDevOffline
        , TextView tvNothingHappened
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmptyView = llEmptyView;
        this.llLoadingView = llLoadingView;
        this.llOfflineView = llOfflineView;
        this.loadingApngView = loadingApngView;
        this.noSdLayout = noSdLayout;
        // Each nested binding is registered right after its field is set, which makes this binding
        // its container.
        setContainedBinding(this.noSdLayout);
        this.emmcRetryLayout = emmcRetryLayout;
        setContainedBinding(this.emmcRetryLayout);
        this.rlContainer = rlContainer;
        this.rvMsgtype = rvMsgtype;
        this.timeAxisView = timeAxisView;
        this.tvDevOffline = tvDevOffline;
        this.tvNothingHappened = tvNothingHappened;
    }


    @NonNull
    public static FragmentIjkSdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit component; a null root with attachToRoot false
     * yields a detached view.
     */
    @NonNull
    @Deprecated

    public static FragmentIjkSdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentIjkSdBinding)inflateInternal(inflater, R.layout.fragment_i_j_k_sd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIjkSdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated

    public static FragmentIjkSdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentIjkSdBinding)inflateInternal(inflater, R.layout.fragment_i_j_k_sd, null, false, bindingComponent);
    }
    /**
     * The view must come from R.layout.fragment_i_j_k_sd, the layout id passed to bind.
     */
    public static FragmentIjkSdBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated

    public static FragmentIjkSdBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentIjkSdBinding)bind(bindingComponent, view, R.layout.fragment_i_j_k_sd);
    }
}
