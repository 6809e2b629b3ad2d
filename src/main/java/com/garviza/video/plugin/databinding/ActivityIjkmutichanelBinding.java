/*
 * Declares the typed view fields of the multi-channel screen and an inflate entry point; a
 * concrete subclass maps the inflated view tree into slots and passes them to the constructor
 * here. Every field is final and set once in that constructor, so screen code reads views straight
 * off the binding instead of looking them up. The four tiles and the mobile-data prompt are
 * bindings in their own right, and the constructor hooks each of them to this parent as it is
 * stored.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for activity_ijkmutichanel, the 2x2 multi-channel screen: four player tiles, the device
 * list and the mobile-data prompt.
 */
public abstract class ActivityIjkmutichanelBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final View moreButton;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final View multiChannelButton;

  @NonNull
  public final LinearLayout playerContainer;

  @NonNull
  public final ItemIjkMutiBinding playerItem1;

  @NonNull
  public final ItemIjkMutiBinding playerItem2;

  @NonNull
  public final ItemIjkMutiBinding playerItem3;

  @NonNull
  public final ItemIjkMutiBinding playerItem4;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final View singleChannelButton;

  /**
   * Filled from the layout_ijk_mobile_play include, the mobile-data prompt, whatever the field
   * name suggests.
   */
  @NonNull
  public final LayoutCloudNotOpenIjkNewBinding termsLayout;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final TextView titleText;

  protected ActivityIjkmutichanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeButton,
      RecyclerView deviceRecyclerView,
      LinearLayout leftLayout,
      View moreButton,
      LinearLayout moreLayout,
      View multiChannelButton,
      LinearLayout playerContainer,
      ItemIjkMutiBinding playerItem1,
      ItemIjkMutiBinding playerItem2,
      ItemIjkMutiBinding playerItem3,
      ItemIjkMutiBinding playerItem4,
      LinearLayout rightLayout,
      RelativeLayout rlParent,
      View singleChannelButton,
      LayoutCloudNotOpenIjkNewBinding termsLayout,
      RelativeLayout tipLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.deviceRecyclerView = deviceRecyclerView;
    this.leftLayout = leftLayout;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
    this.multiChannelButton = multiChannelButton;
    this.playerContainer = playerContainer;
    this.playerItem1 = playerItem1;
    // Registers the included binding as contained, so its rebind requests are routed through this
    // parent and it runs in the parent's pass. The same call follows every include field: the four
    // tiles and termsLayout.
    setContainedBinding(this.playerItem1);
    this.playerItem2 = playerItem2;
    setContainedBinding(this.playerItem2);
    this.playerItem3 = playerItem3;
    setContainedBinding(this.playerItem3);
    this.playerItem4 = playerItem4;
    setContainedBinding(this.playerItem4);
    this.rightLayout = rightLayout;
    this.rlParent = rlParent;
    this.singleChannelButton = singleChannelButton;
    this.termsLayout = termsLayout;
    setContainedBinding(this.termsLayout);
    this.tipLayout = tipLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityIjkmutichanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to its window or container itself. The default binding component is used.
    return ViewDataBinding.<ActivityIjkmutichanelBinding>inflateInternal(inflater, R.layout.activity_ijkmutichanel, null, false, DataBindingUtil.getDefaultComponent());
  }
}
