/*
 * Connects the questionnaire screen's views to the activity. Eighteen fields are filled from
 * required lookups under a root view. Five controls get debouncing click listeners that call
 * no-argument handlers for next question, policy, start and back. A lookup throws
 * IllegalStateException naming the field or method when an id is missing or the view has another
 * type, so the layout must contain every id. unbind nulls all eighteen fields, removes the five
 * listeners, and may run only once.
 */
package com.garviza.video.plugin.c314.nps;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.widget.PluginEditTextCompat;

public class NpsQAActivity_ViewBinding implements Unbinder {
  private NpsQAActivity target;

  private View viewtv_next;
  private View viewtv_nps_policy;
  private View viewtv_start;
  private View viewtv_titlebar_back;
  private View viewimg_titlebar_back;

  @UiThread
  public NpsQAActivity_ViewBinding(NpsQAActivity target) {
    // Uses the window's decor view as the root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NpsQAActivity_ViewBinding(final NpsQAActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.mImgIsStar = Utils.findRequiredViewAsType(source, R.id.img_is_star, "field 'mImgIsStar'", ImageView.class);
    // One lookup serves both the tvNext field and its click handler, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClickNextQ'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewtv_next = view;
    // A second tap on any debounced control, before the main thread runs the re-enable post, is
    // ignored, so a fast double tap calls onClickNextQ once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on; onClickNextQ takes no arguments.
        target.onClickNextQ();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    // The essay box is bound as the plugin's own edit text type, so a plain EditText under this id
    // would fail the type check.
    target.etEssay = Utils.findRequiredViewAsType(source, R.id.et_essay, "field 'etEssay'", PluginEditTextCompat.class);
    target.layoutEssay = Utils.findRequiredViewAsType(source, R.id.layout_essay, "field 'layoutEssay'", RelativeLayout.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.layoutStar = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layoutStar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nps_policy, "field 'mTvNpsPolicy' and method 'onClickNpsPolicy'");
    target.mTvNpsPolicy = Utils.castView(view, R.id.tv_nps_policy, "field 'mTvNpsPolicy'", TextView.class);
    viewtv_nps_policy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNpsPolicy();
      }
    });
    target.mLayoutNpsMain = Utils.findRequiredViewAsType(source, R.id.layout_nps_main, "field 'mLayoutNpsMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClickStartQ'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewtv_start = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartQ();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvNpsTitle = Utils.findRequiredViewAsType(source, R.id.tv_nps_title, "field 'mTvNpsTitle'", TextView.class);
    target.mTvStartDesc = Utils.findRequiredViewAsType(source, R.id.tv_start_desc, "field 'mTvStartDesc'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    // The text and the image back controls are bound only for clicks. Both call onClickBack, and
    // neither is stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_back, "method 'onClickBack'");
    viewtv_titlebar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_back, "method 'onClickBack'");
    viewimg_titlebar_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NpsQAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call throws at the check above rather than reaching the
    // already nulled listener views.
    this.target = null;

    target.title = null;
    target.tvQuestion = null;
    target.mImgIsStar = null;
    target.tvNext = null;
    target.recyclerView = null;
    target.ratingBar = null;
    target.tvStar = null;
    target.etEssay = null;
    target.layoutEssay = null;
    target.tvTextCount = null;
    target.layoutStar = null;
    target.mTvNpsPolicy = null;
    target.mLayoutNpsMain = null;
    target.mTvStart = null;
    target.mNestedScrollView = null;
    target.mTvNpsTitle = null;
    target.mTvStartDesc = null;
    target.mTvNo = null;

    // Removing the listeners drops their hold on the activity; the two back controls can be
    // reached only through these kept views.
    viewtv_next.setOnClickListener(null);
    viewtv_next = null;
    viewtv_nps_policy.setOnClickListener(null);
    viewtv_nps_policy = null;
    viewtv_start.setOnClickListener(null);
    viewtv_start = null;
    viewtv_titlebar_back.setOnClickListener(null);
    viewtv_titlebar_back = null;
    viewimg_titlebar_back.setOnClickListener(null);
    viewimg_titlebar_back = null;
  }
}
