/*
 * Declares the public view fields of layout_pad_container_ptz_new, including a nested
 * LayoutPadContainerPaneBinding for the included pane. It also provides the inflate and bind entry
 * points, which build the binding with the default DataBindingComponent.
 * LayoutPadContainerPtzNewBindingImpl finds the views and passes them to the protected constructor
 * in slot order 1 to 22, so the parameter list and that order must change together. Most fields
 * are typed as plain View, so callers cast them when they need a narrower API.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for layout_pad_container_ptz_new: the included pane and its close tip.
 */
public abstract class LayoutPadContainerPtzNewBinding extends ViewDataBinding {
  /**
   * Binding of the included layout_pad_container_pane, held in slot 1. Its controlView is reached
   * through this field.
   */
  @NonNull
  public final com.garviza.video.plugin.databinding.LayoutPadContainerPaneBinding paneControl;

  @NonNull
  public final android.widget.TextView paneCloseTip;

  @NonNull
  public final android.view.View panoramaEntryView;

  /**
   * Filled from the view with id pano_rockerview in slot 4.
   */
  @NonNull
  public final com.fenravio.libijkplayer.widget.RockerView rockerView;

  @NonNull
  public final android.view.View panoramaButton;

  @NonNull
  public final android.view.View controlsButton;

  @NonNull
  public final android.view.View panoramaCoverView;

  @NonNull
  public final android.widget.ImageView panoramaImageView;

  @NonNull
  public final android.widget.TextView drawPanoramaButton;

  @NonNull
  public final android.view.View loadingView;

  @NonNull
  public final android.view.View angleView;

  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final android.view.View ownerTipView;

  @NonNull
  public final android.view.View sharedTipView;

  /**
   * In the Impl's id table, modeButton through tipView receive remote_control_tab,
   * remote_control_indicator, panorama_tab, panorama_indicator and direction_hint, in that order
   * (slots 15 to 19).
   */
  @NonNull
  public final android.widget.CheckBox modeButton;

  @NonNull
  public final android.view.View modeIndicator;

  @NonNull
  public final android.widget.CheckBox modeCheckBox;

  @NonNull
  public final android.view.View overlayView;

  @NonNull
  public final android.view.View tipView;

  @NonNull
  public final android.view.View remoteControlLayout;

  @NonNull
  public final android.view.View panoramaPane;

  @NonNull
  public final android.view.View panoramaContainer;

  /**
   * Each parameter is stored in the field of the same name; paneControl is the only one that needs
   * extra registration.
   */
  protected LayoutPadContainerPtzNewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.garviza.video.plugin.databinding.LayoutPadContainerPaneBinding paneControl, android.widget.TextView paneCloseTip, android.view.View panoramaEntryView, com.fenravio.libijkplayer.widget.RockerView rockerView, android.view.View panoramaButton, android.view.View controlsButton, android.view.View panoramaCoverView, android.widget.ImageView panoramaImageView, android.widget.TextView drawPanoramaButton, android.view.View loadingView, android.view.View angleView, android.widget.TextView messageView, android.view.View ownerTipView, android.view.View sharedTipView, android.widget.CheckBox modeButton, android.view.View modeIndicator, android.widget.CheckBox modeCheckBox, android.view.View overlayView, android.view.View tipView, android.view.View remoteControlLayout, android.view.View panoramaPane, android.view.View panoramaContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paneControl = paneControl;
    // Marks this binding as the container of the pane binding. The subclass's invalidateAll,
    // hasPendingBindings and executeBindings also reach the pane, so it is refreshed as part of
    // this binding's pass.
    setContainedBinding(this.paneControl);
    this.paneCloseTip = paneCloseTip;
    this.panoramaEntryView = panoramaEntryView;
    this.rockerView = rockerView;
    this.panoramaButton = panoramaButton;
    this.controlsButton = controlsButton;
    this.panoramaCoverView = panoramaCoverView;
    this.panoramaImageView = panoramaImageView;
    this.drawPanoramaButton = drawPanoramaButton;
    this.loadingView = loadingView;
    this.angleView = angleView;
    this.messageView = messageView;
    this.ownerTipView = ownerTipView;
    this.sharedTipView = sharedTipView;
    this.modeButton = modeButton;
    this.modeIndicator = modeIndicator;
    this.modeCheckBox = modeCheckBox;
    this.overlayView = overlayView;
    this.tipView = tipView;
    this.remoteControlLayout = remoteControlLayout;
    this.panoramaPane = panoramaPane;
    this.panoramaContainer = panoramaContainer;
  }

  /**
   * Inflating this layout also yields the included pane's binding, so the final paneControl is set
   * before this returns.
   */
  @NonNull
  public static LayoutPadContainerPtzNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (LayoutPadContainerPtzNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_pad_container_ptz_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPadContainerPtzNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static LayoutPadContainerPtzNewBinding bind(@NonNull View view) {
    return (LayoutPadContainerPtzNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_pad_container_ptz_new);
  }
}
