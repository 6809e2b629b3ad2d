/*
 * Gives typed access to the main video fragment layout. A RelativeLayout root holds a frame
 * container, two timeline switch images, a capture thumbnail in its own RelativeLayout, a download
 * view, a function controller view, a return-to-live TextView and three included bound layouts.
 * Instances come from inflate, which inflates the layout resource, or from bind, which wraps a
 * view already inflated from it. A concrete subclass maps the view tree and hands each view to the
 * constructor. The constructor stores every reference and registers the service-and-guard, psp
 * control and pad-container bindings as contained, so their refreshes run through this binding.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.control.view.DownLoadContainerView;
import com.garviza.video.plugin.control.view.FunctionControllerView;

public abstract class FragmentIpcVideo2Binding extends ViewDataBinding {
  @NonNull
  public final DownLoadContainerView downloadView;

  /**
   * Mapped from the layout id fl.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FunctionControllerView functionControllerView;

  @NonNull
  public final ImageView imgTimelineSwitch1;

  @NonNull
  public final ImageView imgTimelineSwitch2;

  @NonNull
  public final ImageView ivCaptureThumb;

  @NonNull
  public final LayoutSpecialFragmentServiceAndGuardNewBinding serviceAndGuardLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCaptureThumb;

  /**
   * Mapped from the layout id rl_cloudsd_fragment.
   */
  @NonNull
  public final RelativeLayout rlCloudSdFragment;

  @NonNull
  public final RelativeLayout rlPlayFragment;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Declared with the PspBindingBase type. The concrete subclass fills it from the
   * special_psp_control_layout_ijk_new include.
   */
  @NonNull
  public final PspBindingBase pspControlLayout;

  @NonNull
  public final LayoutPadContainerPtzNewBinding padContainerLayout;

  /**
   * Mapped from the layout id tv_return_to_live_fab.
   */
  @NonNull
  public final TextView returnToLiveFab;

  protected FragmentIpcVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DownLoadContainerView downloadView, FrameLayout flContainer,
      FunctionControllerView functionControllerView, ImageView imgTimelineSwitch1,
      ImageView imgTimelineSwitch2, ImageView ivCaptureThumb,
      LayoutSpecialFragmentServiceAndGuardNewBinding serviceAndGuardLayout, RelativeLayout rlBottom,
      RelativeLayout rlCaptureThumb, RelativeLayout rlCloudSdFragment,
      RelativeLayout rlPlayFragment, RelativeLayout rootLayout, PspBindingBase pspControlLayout,
      LayoutPadContainerPtzNewBinding padContainerLayout, TextView returnToLiveFab) {
    // _localFieldCount tells the base how many observed slots to reserve. The concrete subclass
    // passes 3, one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadView = downloadView;
    this.flContainer = flContainer;
    this.functionControllerView = functionControllerView;
    this.imgTimelineSwitch1 = imgTimelineSwitch1;
    this.imgTimelineSwitch2 = imgTimelineSwitch2;
    this.ivCaptureThumb = ivCaptureThumb;
    this.serviceAndGuardLayout = serviceAndGuardLayout;
    // Each include is registered as contained right after it is assigned, making this binding its
    // parent for rebind requests.
    setContainedBinding(this.serviceAndGuardLayout);
    this.rlBottom = rlBottom;
    this.rlCaptureThumb = rlCaptureThumb;
    this.rlCloudSdFragment = rlCloudSdFragment;
    this.rlPlayFragment = rlPlayFragment;
    this.rootLayout = rootLayout;
    this.pspControlLayout = pspControlLayout;
    // The psp control binding is contained like the other two includes, so its refreshes are
    // driven from this binding.
    setContainedBinding(this.pspControlLayout);
    this.padContainerLayout = padContainerLayout;
    setContainedBinding(this.padContainerLayout);
    this.returnToLiveFab = returnToLiveFab;
  }

  @NonNull
  public static FragmentIpcVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIpcVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ipc_video2 through the data-binding inflater, which returns the binding
    // for that layout. With attachToRoot true, the root is added to the given parent.
    return ViewDataBinding.<FragmentIpcVideo2Binding>inflateInternal(inflater, R.layout.fragment_ipc_video2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpcVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIpcVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return ViewDataBinding.<FragmentIpcVideo2Binding>inflateInternal(inflater, R.layout.fragment_ipc_video2, null, false, component);
  }

  public static FragmentIpcVideo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpcVideo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_ipc_video2. The cast depends on that.
    return (FragmentIpcVideo2Binding)bind(component, view, R.layout.fragment_ipc_video2);
  }
}
