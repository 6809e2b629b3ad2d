/*
 * Connects PaneContainerView's fields and click methods to the views of its layout. The
 * constructor finds each view by id and stores it in the target's field. For clickable views it
 * also keeps its own reference and sets a debouncing listener that calls the target's method.
 * unbind undoes this in two passes: it nulls every target field, then removes each stored listener
 * and drops the reference. The layout must already be in place when the binding is built, and
 * unbind can run only once.
 */
package com.garviza.video.plugin.control.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

import com.fenravio.libijkplayer.widget.RockerView;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.R;

/**
 * Binds the views and click handlers of PaneContainerView's pad container layout.
 */
public class PaneContainerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its "already cleared" flag.
   */
  private PaneContainerView target;

  /**
   * The view_ fields keep only the views that got a click listener, so unbind can still remove
   * those listeners after the target's fields are nulled.
   */
  private View view_rl_add_psp;

  private View view_txt_psp_help;

  private View view_psp_tip1;

  private View view_psp_tip2;

  private View view_btn_left_frag;

  private View view_btn_right_frag;

  private View view_tv_overall_first_draw;

  private View view_overall_draw;

  @UiThread
  public PaneContainerView_ViewBinding(PaneContainerView target) {
    // The target view is itself the search root, so every id is looked up within the
    // PaneContainerView's own hierarchy.
    this(target, target);
  }

  @UiThread
  public PaneContainerView_ViewBinding(final PaneContainerView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not of
    // the field's type. The description strings name the field and the method in those errors.
    view = Utils.findRequiredView(source, R.id.rl_add_psp, "field 'pspFirstAdd' and method 'onClickFirstAddPsp'");
    target.pspFirstAdd = Utils.castView(view, R.id.rl_add_psp, "field 'pspFirstAdd'", RelativeLayout.class);
    view_rl_add_psp = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posts after the previous click. That gate is shared by all such listeners, so two very quick
    // taps on different buttons here give one handled tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFirstAddPsp();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for views that only
    // need a field.
    target.panoLoading = Utils.findRequiredViewAsType(source, R.id.pano_loading, "field 'panoLoading'", RelativeLayout.class);
    target.mRlPspParent = Utils.findRequiredViewAsType(source, R.id.special_psp_layout, "field 'mRlPspParent'", RelativeLayout.class);
    target.mRlPtzParent = Utils.findRequiredViewAsType(source, R.id.special_ptz_layout, "field 'mRlPtzParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_left_frag, "field 'btnLeftFrag' and method 'onClickLeftFrag'");
    // The left and right buttons are CheckBoxes, so a tap also toggles their checked state before
    // the debounced handler runs.
    target.btnLeftFrag = Utils.castView(view, R.id.btn_left_frag, "field 'btnLeftFrag'", CheckBox.class);
    view_btn_left_frag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeftFrag();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_frag, "field 'btnRightFrag' and method 'onClickRightFrag'");
    target.btnRightFrag = Utils.castView(view, R.id.btn_right_frag, "field 'btnRightFrag'", CheckBox.class);
    view_btn_right_frag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightFrag();
      }
    });
    target.coverOverall = Utils.findRequiredViewAsType(source, R.id.cover_overall, "field 'coverOverall'", ImageView.class);
    target.mRlPane = Utils.findRequiredViewAsType(source, R.id.rl_pane, "field 'mRlPane'", RelativeLayout.class);
    target.imgChangePtz = Utils.findRequiredViewAsType(source, R.id.img_change_ptz, "field 'imgChangePtz'", ImageView.class);
    target.mChangeOverall = Utils.findRequiredViewAsType(source, R.id.img_change_overall, "field 'mChangeOverall'", ImageView.class);
    target.mTvNoPanoTip = Utils.findRequiredViewAsType(source, R.id.tv_nopano_tip, "field 'mTvNoPanoTip'", TextView.class);
    target.tvNoPanoShareTip = Utils.findRequiredViewAsType(source, R.id.tv_nopano_share_tip, "field 'tvNoPanoShareTip'", TextView.class);
    target.mPaneSlidingMenu = Utils.findRequiredViewAsType(source, R.id.pane_sliding_menu, "field 'mPaneSlidingMenu'", RelativeLayout.class);
    target.mRlOverall = Utils.findRequiredViewAsType(source, R.id.layout_overall, "field 'mRlOverall'", RelativeLayout.class);
    target.directionRl = Utils.findRequiredViewAsType(source, R.id.layout_direction, "field 'directionRl'", RelativeLayout.class);
    // overall is typed as the library's RoundImageView, so the view at this id must be of that
    // class or the binding throws.
    target.overall = Utils.findRequiredViewAsType(source, R.id.overall, "field 'overall'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.overall_draw, "field 'imgOverDraw' and method 'onClickOverallDraw'");
    target.imgOverDraw = Utils.castView(view, R.id.overall_draw, "field 'imgOverDraw'", ImageView.class);
    view_overall_draw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverallDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overall_first_draw, "field 'tvOverDraw' and method 'onClickOverFirstDraw'");
    target.tvOverDraw = Utils.castView(view, R.id.tv_overall_first_draw, "field 'tvOverDraw'", TextView.class);
    view_tv_overall_first_draw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverFirstDraw();
      }
    });
    target.tvPanoLoading = Utils.findRequiredViewAsType(source, R.id.tv_panoLoading, "field 'tvPanoLoading'", TextView.class);
    target.tvFirstShowPaneTip = Utils.findRequiredViewAsType(source, R.id.first_pane_tip_tv, "field 'tvFirstShowPaneTip'", TextView.class);
    target.imgPspCancle = Utils.findRequiredViewAsType(source, R.id.btn_close_psp, "field 'imgPspCancle'", ImageView.class);
    // The cast follows each field's declared class, not its name: imgPspDone is a TextView and
    // imgPspAdd is a RelativeLayout.
    target.imgPspDone = Utils.findRequiredViewAsType(source, R.id.btn_psp_done, "field 'imgPspDone'", TextView.class);
    target.imgPspAdd = Utils.findRequiredViewAsType(source, R.id.img_psp_add, "field 'imgPspAdd'", RelativeLayout.class);
    target.pspRecyclerView = Utils.findRequiredViewAsType(source, R.id.psp_recycler_view, "field 'pspRecyclerView'", RecyclerView.class);
    target.liftUpHotZone = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'liftUpHotZone'", FrameLayout.class);
    target.llPspMostTip = Utils.findRequiredViewAsType(source, R.id.ll_psp_most_tip, "field 'llPspMostTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.psp_tip1, "field 'tvPspTip1' and method 'onClickPspTip1'");
    target.tvPspTip1 = Utils.castView(view, R.id.psp_tip1, "field 'tvPspTip1'", TextView.class);
    view_psp_tip1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPspTip1();
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_tip2, "field 'tvPspTip2' and method 'onClickPspTip2'");
    target.tvPspTip2 = Utils.castView(view, R.id.psp_tip2, "field 'tvPspTip2'", TextView.class);
    view_psp_tip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPspTip2();
      }
    });
    target.tvPspMostTip = Utils.findRequiredViewAsType(source, R.id.tv_psp_most_tip, "field 'tvPspMostTip'", TextView.class);
    // left_frag and rightFrag are bound as plain View, so any view class passes the type check;
    // the left and right frag buttons are separate CheckBox fields.
    target.left_frag = Utils.findRequiredViewAsType(source, R.id.left_frag, "field 'left_frag'", View.class);
    target.rightFrag = Utils.findRequiredViewAsType(source, R.id.right_frag, "field 'rightFrag'", View.class);
    target.verticalRockerView = Utils.findRequiredViewAsType(source, R.id.direction_control_vertical_rockerview, "field 'verticalRockerView'", RockerView.class);
    // This view gets a handler but no target field, so only this binding holds it; unbind still
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.txt_psp_help, "method 'onClcikPspHelp'");
    view_txt_psp_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcikPspHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before any field is cleared, so a second call fails the check and
    // throws before touching anything.
    PaneContainerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's bound fields are null, so any use of them after unbind throws a
    // NullPointerException.
    target.pspFirstAdd = null;
    target.panoLoading = null;
    target.mRlPspParent = null;
    target.mRlPtzParent = null;
    target.btnLeftFrag = null;
    target.btnRightFrag = null;
    target.coverOverall = null;
    target.mRlPane = null;
    target.imgChangePtz = null;
    target.mChangeOverall = null;
    target.mTvNoPanoTip = null;
    target.tvNoPanoShareTip = null;
    target.mPaneSlidingMenu = null;
    target.mRlOverall = null;
    target.directionRl = null;
    target.overall = null;
    target.imgOverDraw = null;
    target.tvOverDraw = null;
    target.tvPanoLoading = null;
    target.tvFirstShowPaneTip = null;
    target.imgPspCancle = null;
    target.imgPspDone = null;
    target.imgPspAdd = null;
    target.pspRecyclerView = null;
    target.liftUpHotZone = null;
    target.llPspMostTip = null;
    target.tvPspTip1 = null;
    target.tvPspTip2 = null;
    target.tvPspMostTip = null;
    target.left_frag = null;
    target.rightFrag = null;
    target.verticalRockerView = null;

    // Listeners are removed through the binding's own references because the target's fields no
    // longer reach these views; this also drops the listeners' hold on the target.
    view_rl_add_psp.setOnClickListener(null);
    view_rl_add_psp = null;
    view_txt_psp_help.setOnClickListener(null);
    view_txt_psp_help = null;
    view_psp_tip1.setOnClickListener(null);
    view_psp_tip1 = null;
    view_psp_tip2.setOnClickListener(null);
    view_psp_tip2 = null;
    view_btn_left_frag.setOnClickListener(null);
    view_btn_left_frag = null;
    view_btn_right_frag.setOnClickListener(null);
    view_btn_right_frag = null;
    view_tv_overall_first_draw.setOnClickListener(null);
    view_tv_overall_first_draw = null;
    view_overall_draw.setOnClickListener(null);
    view_overall_draw = null;
  }
}
