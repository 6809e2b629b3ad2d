/*
 * Connects a SpecialVideoFragment to its inflated layout. The constructor first stores 26 views in
 * the fragment's fields, then finds 63 clickable views and gives each one its own listener object
 * built from this binding and the fragment. Every lookup uses Butter Knife's required-view
 * helpers, so a missing id or a view of the wrong type stops binding with an exception, and the
 * quoted description says which field or method was being bound. unbind reverses both steps and
 * may run only once. The clickViews array exists so that unbind can reach every listener it set.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

/**
 * Butter Knife binding for SpecialVideoFragment: it looks up the page's panels and wires one
 * click listener per button, and unbind clears them.
 */
public class SpecialVideoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is kept until unbind, which nulls it to mark the binding as spent.
   */
  private SpecialVideoFragment target;

  /**
   * Clickable views in the order they were wired. They are kept only so unbind can detach their
   * listeners, and the array is null after unbind.
   */
  private View[] clickViews;

  /**
   * Must run on the main thread, because it reads views from the layout and sets listeners on
   * them.
   */
  @UiThread
  public SpecialVideoFragment_ViewBinding(final SpecialVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks the view's class as well as its presence and returns it
    // already cast to the class given. The plain findRequiredView lines return a View.
    target.overall = Utils.findRequiredViewAsType(source, R.id.sv_overall, "field 'overall'", ImageView.class);
    target.coverOverall = Utils.findRequiredView(source, R.id.sv_cover_overall, "field 'coverOverall'");
    target.imgOverDraw = Utils.findRequiredView(source, R.id.sv_img_over_draw, "field 'imgOverDraw'");
    // The same sv_over_first_draw view is found again at index 29 for clicks, so overFirstDraw
    // both holds a field value and receives clicks.
    target.overFirstDraw = Utils.findRequiredView(source, R.id.sv_over_first_draw, "field 'overFirstDraw'");
    target.overallLayout = Utils.findRequiredView(source, R.id.sv_overall_layout, "field 'overallLayout'");
    target.tvPanoLoading = Utils.findRequiredViewAsType(source, R.id.sv_tv_pano_loading, "field 'tvPanoLoading'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.sv_tv_scale, "field 'tvScale'", TextView.class);
    target.rockerContainer = Utils.findRequiredView(source, R.id.sv_rocker_container, "field 'rockerContainer'");
    target.directionRl = Utils.findRequiredViewAsType(source, R.id.sv_direction_rl, "field 'directionRl'", RelativeLayout.class);
    target.irControlRl = Utils.findRequiredView(source, R.id.sv_ir_control_rl, "field 'irControlRl'");
    target.rlVideoBottom1 = Utils.findRequiredView(source, R.id.sv_rl_video_bottom1, "field 'rlVideoBottom1'");
    target.rlVideoBottom3 = Utils.findRequiredView(source, R.id.sv_rl_video_bottom3, "field 'rlVideoBottom3'");
    target.verticalCmdRl = Utils.findRequiredView(source, R.id.sv_vertical_cmd_rl, "field 'verticalCmdRl'");
    target.pspRecyclerView = Utils.findRequiredViewAsType(source, R.id.sv_psp_recycler_view, "field 'pspRecyclerView'", RecyclerView.class);
    target.tvPspMostTip = Utils.findRequiredView(source, R.id.sv_tv_psp_most_tip, "field 'tvPspMostTip'");
    target.pspControlRl = Utils.findRequiredViewAsType(source, R.id.sv_psp_control_rl, "field 'pspControlRl'", RelativeLayout.class);
    target.slideGuideRl = Utils.findRequiredView(source, R.id.sv_slide_guide_rl, "field 'slideGuideRl'");
    target.pipFloatViewTip = Utils.findRequiredView(source, R.id.sv_pip_float_view_tip, "field 'pipFloatViewTip'");
    target.firstTalkTip = Utils.findRequiredView(source, R.id.sv_first_talk_tip, "field 'firstTalkTip'");
    target.currentGuideTip = Utils.findRequiredView(source, R.id.sv_current_guide_tip, "field 'currentGuideTip'");
    target.videoScroll = Utils.findRequiredViewAsType(source, R.id.sv_video_scroll, "field 'videoScroll'", ScrollView.class);
    target.sleepRl = Utils.findRequiredView(source, R.id.sv_sleep_rl, "field 'sleepRl'");
    target.openSleepRl = Utils.findRequiredView(source, R.id.sv_open_sleep_rl, "field 'openSleepRl'");
    // This fills the captureThumbRl field of SpecialVideoFragment. SpecialVideoFragment2 declares
    // a field with the same name, but that field is not touched here.
    target.captureThumbRl = Utils.findRequiredView(source, R.id.sv_capture_thumb_rl, "field 'captureThumbRl'");
    target.rlYun = Utils.findRequiredView(source, R.id.sv_rl_yun, "field 'rlYun'");
    target.npsRl = Utils.findRequiredView(source, R.id.sv_nps_rl, "field 'npsRl'");
    // The array is sized to exactly the 63 slots filled below, indexes 0 to 62. Adding a button
    // means raising this count and using the next free index, because unbind calls a method on
    // every slot.
    clickViews = new View[63];
    // The quoted method name is only the description Butter Knife puts into its error when the id
    // is missing. The click is handled by the listener object set on the next line.
    clickViews[0] = Utils.findRequiredView(source, R.id.sv_auto_play, "method 'onClickAutoPlay'");
    clickViews[0].setOnClickListener(new AutoPlayClickListener(this, target));
    // sv_back and sv_back2 carry the same onClickBack description but get separate listener
    // classes, so the two buttons hold two distinct listener objects.
    clickViews[1] = Utils.findRequiredView(source, R.id.sv_back, "method 'onClickBack'");
    clickViews[1].setOnClickListener(new BackClickListener(this, target));
    clickViews[2] = Utils.findRequiredView(source, R.id.sv_back2, "method 'onClickBack'");
    clickViews[2].setOnClickListener(new BackClickListener2(this, target));
    clickViews[3] = Utils.findRequiredView(source, R.id.sv_capture_thumb2, "method 'onClcikCaptureThumb'");
    clickViews[3].setOnClickListener(new CaptureThumbClickListener2(this, target));
    clickViews[4] = Utils.findRequiredView(source, R.id.sv_close_psp, "method 'onClickClosePsp'");
    clickViews[4].setOnClickListener(new ClosePspClickListener(this, target));
    clickViews[5] = Utils.findRequiredView(source, R.id.sv_cloud_jump22, "method 'onClickCloudJump'");
    clickViews[5].setOnClickListener(new CloudJumpClickListener22(this, target));
    // The id reads sv_cloud_service, but the description reads toCustomerService, and a
    // missing-view error for this id reports toCustomerService.
    clickViews[6] = Utils.findRequiredView(source, R.id.sv_cloud_service, "method 'toCustomerService'");
    clickViews[6].setOnClickListener(new CloudServiceClickListener(this, target));
    clickViews[7] = Utils.findRequiredView(source, R.id.sv_cruise, "method 'onClickCruise'");
    clickViews[7].setOnClickListener(new CruiseClickListener(this, target));
    clickViews[8] = Utils.findRequiredView(source, R.id.sv_decorate2, "method 'onClickDecorate'");
    clickViews[8].setOnClickListener(new DecorateClickListener2(this, target));
    clickViews[9] = Utils.findRequiredView(source, R.id.sv_dismiss_rl_yun2, "method 'onDismissRlYun'");
    clickViews[9].setOnClickListener(new DismissRlYunClickListener2(this, target));
    // An index says nothing about a button's place on screen or its meaning. It only marks the
    // button's slot in clickViews, which only unbind reads.
    clickViews[10] = Utils.findRequiredView(source, R.id.sv_done_ir, "method 'onClickDoneIR'");
    clickViews[10].setOnClickListener(new DoneIrClickListener(this, target));
    clickViews[11] = Utils.findRequiredView(source, R.id.sv_face, "method 'onClickFace'");
    clickViews[11].setOnClickListener(new FaceClickListener(this, target));
    clickViews[12] = Utils.findRequiredView(source, R.id.sv_favorite_position, "method 'onClickFavoritePositionMenu'");
    clickViews[12].setOnClickListener(new FavoritePositionClickListener(this, target));
    clickViews[13] = Utils.findRequiredView(source, R.id.sv_first_add_psp, "method 'onClickFirstAddPsp'");
    clickViews[13].setOnClickListener(new FirstAddPspClickListener(this, target));
    clickViews[14] = Utils.findRequiredView(source, R.id.sv_history, "method 'onClickHistory'");
    clickViews[14].setOnClickListener(new HistoryClickListener(this, target));
    clickViews[15] = Utils.findRequiredView(source, R.id.sv_ir_add_close, "method 'onClickIRAddClose'");
    clickViews[15].setOnClickListener(new IrAddCloseClickListener(this, target));
    clickViews[16] = Utils.findRequiredView(source, R.id.sv_ir_add_done, "method 'onClickIRAddDone'");
    clickViews[16].setOnClickListener(new IrAddDoneClickListener(this, target));
    clickViews[17] = Utils.findRequiredView(source, R.id.sv_ir, "method 'onClickIR'");
    clickViews[17].setOnClickListener(new IrClickListener(this, target));
    clickViews[18] = Utils.findRequiredView(source, R.id.sv_ir_guide, "method 'onClickIRGuide'");
    clickViews[18].setOnClickListener(new IrGuideClickListener(this, target));
    clickViews[19] = Utils.findRequiredView(source, R.id.sv_ir_help, "method 'onClickIrHelp'");
    clickViews[19].setOnClickListener(new IrHelpClickListener(this, target));
    clickViews[20] = Utils.findRequiredView(source, R.id.sv_land_direction, "method 'onClickLandDirection'");
    clickViews[20].setOnClickListener(new LandDirectionClickListener(this, target));
    clickViews[21] = Utils.findRequiredView(source, R.id.sv_local_file, "method 'onClickLocalFile'");
    clickViews[21].setOnClickListener(new LocalFileClickListener(this, target));
    clickViews[22] = Utils.findRequiredView(source, R.id.sv_message, "method 'turn2MessageActivity'");
    clickViews[22].setOnClickListener(new MessageClickListener(this, target));
    clickViews[23] = Utils.findRequiredView(source, R.id.sv_mobile_play, "method 'OnClickMobilePlay'");
    clickViews[23].setOnClickListener(new MobilePlayClickListener(this, target));
    // Three ids lead to NPS entries: sv_nps here, sv_nps_later next and sv_special_nps at index
    // 52. Each has its own description and its own listener class.
    clickViews[24] = Utils.findRequiredView(source, R.id.sv_nps, "method 'onClickNps'");
    clickViews[24].setOnClickListener(new NpsClickListener(this, target));
    clickViews[25] = Utils.findRequiredView(source, R.id.sv_nps_later, "method 'onClickNpsLater'");
    clickViews[25].setOnClickListener(new NpsLaterClickListener(this, target));
    clickViews[26] = Utils.findRequiredView(source, R.id.sv_offline_retry, "method 'onClickOfflineRetry'");
    clickViews[26].setOnClickListener(new OfflineRetryClickListener(this, target));
    clickViews[27] = Utils.findRequiredView(source, R.id.sv_open_dev, "method 'onClickOpenDev'");
    clickViews[27].setOnClickListener(new OpenDevClickListener(this, target));
    clickViews[28] = Utils.findRequiredView(source, R.id.sv_open_tip, "method 'onClickOpenTip'");
    clickViews[28].setOnClickListener(new OpenTipClickListener(this, target));
    // This view was already stored in overFirstDraw above. Binding it again here adds the click
    // listener to that same view.
    clickViews[29] = Utils.findRequiredView(source, R.id.sv_over_first_draw, "method 'onClickOverFirstDraw'");
    clickViews[29].setOnClickListener(new OverFirstDrawClickListener(this, target));
    // As at index 29, this is the view already stored in overall, now also given a click listener.
    clickViews[30] = Utils.findRequiredView(source, R.id.sv_overall, "method 'onClickChangeOverall'");
    clickViews[30].setOnClickListener(new OverallClickListener(this, target));
    clickViews[31] = Utils.findRequiredView(source, R.id.sv_overall_draw, "method 'onClickOverallDraw'");
    clickViews[31].setOnClickListener(new OverallDrawClickListener(this, target));
    clickViews[32] = Utils.findRequiredView(source, R.id.sv_psp_add_close, "method 'onClcikPspAddClose'");
    clickViews[32].setOnClickListener(new PspAddCloseClickListener(this, target));
    clickViews[33] = Utils.findRequiredView(source, R.id.sv_psp_add_done, "method 'onClickPspAddDone'");
    clickViews[33].setOnClickListener(new PspAddDoneClickListener(this, target));
    clickViews[34] = Utils.findRequiredView(source, R.id.sv_psp_cover, "method 'onClickPspCover'");
    clickViews[34].setOnClickListener(new PspCoverClickListener(this, target));
    clickViews[35] = Utils.findRequiredView(source, R.id.sv_psp_help, "method 'onClcikPspHelp'");
    clickViews[35].setOnClickListener(new PspHelpClickListener(this, target));
    clickViews[36] = Utils.findRequiredView(source, R.id.sv_psp_tip1, "method 'onClickPspTip1'");
    clickViews[36].setOnClickListener(new PspTip1ClickListener(this, target));
    clickViews[37] = Utils.findRequiredView(source, R.id.sv_psp_tip2, "method 'onClickPspTip2'");
    clickViews[37].setOnClickListener(new PspTip2ClickListener(this, target));
    // The descriptions for sv_psp_tip1 and sv_psp_tip2 end in matching numbers, but this id has no
    // number and is described as onClickPspTip3. A missing-view error for it reports that name.
    clickViews[38] = Utils.findRequiredView(source, R.id.sv_psp_tip, "method 'onClickPspTip3'");
    clickViews[38].setOnClickListener(new PspTipClickListener(this, target));
    clickViews[39] = Utils.findRequiredView(source, R.id.sv_ptz, "method 'onClickChangePtzOverall'");
    clickViews[39].setOnClickListener(new PtzClickListener(this, target));
    // sv_record here and sv_special_record at index 54 share the clickRecord description, and each
    // gets its own listener class.
    clickViews[40] = Utils.findRequiredView(source, R.id.sv_record, "method 'clickRecord'");
    clickViews[40].setOnClickListener(new RecordClickListener(this, target));
    // sv_screenshot and sv_screenshot2 share the onClickScreenshot description and use two
    // listener classes.
    clickViews[41] = Utils.findRequiredView(source, R.id.sv_screenshot, "method 'onClickScreenshot'");
    clickViews[41].setOnClickListener(new ScreenshotClickListener(this, target));
    clickViews[42] = Utils.findRequiredView(source, R.id.sv_screenshot2, "method 'onClickScreenshot'");
    clickViews[42].setOnClickListener(new ScreenshotClickListener2(this, target));
    clickViews[43] = Utils.findRequiredView(source, R.id.sv_shade, "method 'onClcikShade'");
    clickViews[43].setOnClickListener(new ShadeClickListener(this, target));
    clickViews[44] = Utils.findRequiredView(source, R.id.sv_sleep, "method 'onClickSleep'");
    clickViews[44].setOnClickListener(new SleepClickListener(this, target));
    clickViews[45] = Utils.findRequiredView(source, R.id.sv_slide_guide, "method 'onClickSlideGuide'");
    clickViews[45].setOnClickListener(new SlideGuideClickAction(this, target));
    clickViews[46] = Utils.findRequiredView(source, R.id.sv_special_close_ir, "method 'onClickCloseIR'");
    clickViews[46].setOnClickListener(new SpecialCloseIrClickListener(this, target));
    clickViews[47] = Utils.findRequiredView(source, R.id.sv_special_first_add_ir, "method 'onClcikFirstAddIR'");
    clickViews[47].setOnClickListener(new SpecialFirstAddIrClickListener(this, target));
    // Both float window ids share the toFloatWindow description, and each gets its own listener
    // class.
    clickViews[48] = Utils.findRequiredView(source, R.id.sv_special_float_window_button, "method 'toFloatWindow'");
    clickViews[48].setOnClickListener(new SpecialFloatWindowButtonListener(this, target));
    clickViews[49] = Utils.findRequiredView(source, R.id.sv_special_float_window, "method 'toFloatWindow'");
    clickViews[49].setOnClickListener(new SpecialFloatWindowClickListener(this, target));
    clickViews[50] = Utils.findRequiredView(source, R.id.sv_special_fullscreen, "method 'onClickFullscreen'");
    clickViews[50].setOnClickListener(new SpecialFullscreenClickListener(this, target));
    // sv_special_land_switch and sv_special_set_land at index 55 share the onClickSetLand
    // description.
    clickViews[51] = Utils.findRequiredView(source, R.id.sv_special_land_switch, "method 'onClickSetLand'");
    clickViews[51].setOnClickListener(new SpecialLandSwitchClickListener(this, target));
    clickViews[52] = Utils.findRequiredView(source, R.id.sv_special_nps, "method 'onClickNpsNow'");
    clickViews[52].setOnClickListener(new SpecialNpsClickListener(this, target));
    clickViews[53] = Utils.findRequiredView(source, R.id.sv_special_psp_tip, "method 'onClickPspmostTip'");
    clickViews[53].setOnClickListener(new SpecialPspTipClickListener(this, target));
    clickViews[54] = Utils.findRequiredView(source, R.id.sv_special_record, "method 'clickRecord'");
    clickViews[54].setOnClickListener(new SpecialRecordClickListener(this, target));
    clickViews[55] = Utils.findRequiredView(source, R.id.sv_special_set_land, "method 'onClickSetLand'");
    clickViews[55].setOnClickListener(new SpecialSetLandClickListener(this, target));
    // sv_special_talk and sv_talk at index 59 share the clickTalk description. In the same way,
    // sv_special_voice and sv_voice at index 62 share onClickVoice.
    clickViews[56] = Utils.findRequiredView(source, R.id.sv_special_talk, "method 'clickTalk'");
    clickViews[56].setOnClickListener(new SpecialTalkClickListener(this, target));
    clickViews[57] = Utils.findRequiredView(source, R.id.sv_special_video_mobile_control, "method 'onClcikMobileControl'");
    clickViews[57].setOnClickListener(new SpecialVideoMobileControlClick(this, target));
    clickViews[58] = Utils.findRequiredView(source, R.id.sv_special_voice, "method 'onClickVoice'");
    clickViews[58].setOnClickListener(new SpecialVoiceClickListener(this, target));
    clickViews[59] = Utils.findRequiredView(source, R.id.sv_talk, "method 'clickTalk'");
    clickViews[59].setOnClickListener(new TalkClickListener(this, target));
    clickViews[60] = Utils.findRequiredView(source, R.id.sv_video_quality, "method 'onClickVideoQuality'");
    clickViews[60].setOnClickListener(new VideoQualityClickListener(this, target));
    // Unlike the other numbered duplicates such as sv_back2 and sv_screenshot2, sv_video_quality2
    // is described as onClickLandVideoQuality rather than sharing its partner's
    // onClickVideoQuality.
    clickViews[61] = Utils.findRequiredView(source, R.id.sv_video_quality2, "method 'onClickLandVideoQuality'");
    clickViews[61].setOnClickListener(new VideoQualityClickListener2(this, target));
    clickViews[62] = Utils.findRequiredView(source, R.id.sv_voice, "method 'onClickVoice'");
    // The last slot filled is 62, matching the length of 63, so no slot is left null for unbind to
    // reach.
    clickViews[62].setOnClickListener(new VoiceClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVideoFragment target = this.target;
    // A second unbind throws. target is cleared first, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 26 fields the constructor set, so the fragment stops holding views from the
    // released layout. Any field added to the constructor needs a matching line here.
    target.overall = null;
    target.coverOverall = null;
    target.imgOverDraw = null;
    target.overFirstDraw = null;
    target.overallLayout = null;
    target.tvPanoLoading = null;
    target.tvScale = null;
    target.rockerContainer = null;
    target.directionRl = null;
    target.irControlRl = null;
    target.rlVideoBottom1 = null;
    target.rlVideoBottom3 = null;
    target.verticalCmdRl = null;
    target.pspRecyclerView = null;
    target.tvPspMostTip = null;
    target.pspControlRl = null;
    target.slideGuideRl = null;
    target.pipFloatViewTip = null;
    target.firstTalkTip = null;
    target.currentGuideTip = null;
    target.videoScroll = null;
    target.sleepRl = null;
    target.openSleepRl = null;
    target.captureThumbRl = null;
    target.rlYun = null;
    target.npsRl = null;

    // Removing the listeners drops the references each listener holds to this binding and the
    // fragment. Each slot is non-null here because the constructor fills all 63.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Released last. A second unbind never reaches this loop with the array nulled, because the
    // target check above throws first.
    clickViews = null;
  }
}
