/*
 * Binds WarnRecordFragment's view fields to views under the given root and wires their clicks to
 * the fragment's handlers, on top of what BaseVideoFragment_ViewBinding binds. The constructor
 * calls super first and then looks up each view by id; a missing id or a wrong view type throws at
 * that point, with a message that names the field or method. Clickable views are also kept in
 * private fields so unbind can remove their listeners. unbind clears the fragment's fields and the
 * listeners, then calls super.unbind, and can succeed only once per binding.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

import uk.co.senab.photoview.PhotoView;

public class WarnRecordFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    /**
     * Set in the constructor and nulled at the start of unbind; null means the bindings are
     * already cleared.
     */
    private WarnRecordFragment target;

    /**
     * This field and the View fields after it keep each clickable view only so unbind can remove
     * its click listener.
     */
    private View viewLandMute;

    private View viewScreenshot;

    private View viewMute;

    private View viewScreenshotBtn;

    private View viewRecordBtn;

    private View viewLandRecord;

    private View viewLandScreenshot;

    private View viewCancelNotify;

    private View viewLocalFile;

    private View viewAuto;

    /**
     * This view and the next two have no field in the fragment; they are bound only for their
     * click handlers, so these references are the only ones kept.
     */
    private View viewMobilePlay;

    private View viewFullscreen;

    private View viewLandBack;

    @UiThread
    public WarnRecordFragment_ViewBinding(final WarnRecordFragment target, View source) {
        // The base class binds its own fields before any of this class's lookups run.
        super(target, source);

        this.target = target;

        View view;
        // Each Utils lookup throws IllegalStateException, quoting the description string, when the
        // id is absent or the view has the wrong type; binding stops at the first failure, and
        // later fields stay unset.
        target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
        // Clickable fields follow one pattern: find the view, cast it under the same id for the
        // error message, keep it for unbind, then attach a debounced listener that calls the
        // method named in the description.
        view = Utils.findRequiredView(source, R.id.icon_land_mute, "field 'icLandMute' and method 'onClickMute'");
        target.icLandMute = Utils.castView(view, R.id.icon_land_mute, "field 'icLandMute'", ImageView.class);
        viewLandMute = view;
        view.setOnClickListener(new WarnLandMuteClickListener(this, target));
        // rlVideoTop and rlVideoBottom2 are bound as plain View, with no type check.
        target.rlVideoTop = Utils.findRequiredView(source, R.id.rl_video_top, "field 'rlVideoTop'");
        target.rlVideoBottom1 = Utils.findRequiredViewAsType(source, R.id.vertical_cmd_rl, "field 'rlVideoBottom1'", RelativeLayout.class);
        target.rlVideoBottom2 = Utils.findRequiredView(source, R.id.rl_video_bottom_2, "field 'rlVideoBottom2'");
        target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        // Tapping the screenshot preview panel calls onClickShotImage.
        view = Utils.findRequiredView(source, R.id.rl_screenshot, "field 'screenshotRl' and method 'onClickShotImage'");
        target.screenshotRl = Utils.castView(view, R.id.rl_screenshot, "field 'screenshotRl'", RelativeLayout.class);
        viewScreenshot = view;
        view.setOnClickListener(new WarnShotImageClickListener(this, target));
        target.ivScreenShotPerview = Utils.findRequiredViewAsType(source, R.id.iv_screenshot_preview, "field 'ivScreenShotPerview'", ImageView.class);
        target.imgRecord = Utils.findRequiredViewAsType(source, R.id.record_play, "field 'imgRecord'", ImageView.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        // icLandMute and ivMuteBtn both lead to onClickMute, each through its own listener object.
        view = Utils.findRequiredView(source, R.id.btn_mute, "field 'ivMuteBtn' and method 'onClickMute'");
        target.ivMuteBtn = Utils.castView(view, R.id.btn_mute, "field 'ivMuteBtn'", ImageView.class);
        viewMute = view;
        view.setOnClickListener(new WarnMuteClickListener(this, target));
        // ivScreenshotBtn and ivLandScreenshotBtn both lead to onClickScreenShot.
        view = Utils.findRequiredView(source, R.id.btn_screenshot_bg, "field 'ivScreenshotBtn' and method 'onClickScreenShot'");
        target.ivScreenshotBtn = Utils.castView(view, R.id.btn_screenshot_bg, "field 'ivScreenshotBtn'", ImageView.class);
        viewScreenshotBtn = view;
        view.setOnClickListener(new WarnScreenShotClickListener(this, target));
        // ivRecordBtn and ivLandRecordBtn both lead to onClickRecord.
        view = Utils.findRequiredView(source, R.id.btn_record_bg, "field 'ivRecordBtn' and method 'onClickRecord'");
        target.ivRecordBtn = Utils.castView(view, R.id.btn_record_bg, "field 'ivRecordBtn'", ImageView.class);
        viewRecordBtn = view;
        view.setOnClickListener(new WarnRecordClickListener(this, target));
        target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_land_record, "field 'ivLandRecordBtn' and method 'onClickRecord'");
        target.ivLandRecordBtn = Utils.castView(view, R.id.icon_land_record, "field 'ivLandRecordBtn'", ImageView.class);
        viewLandRecord = view;
        view.setOnClickListener(new WarnLandRecordClickListener(this, target));
        target.noCloudStub = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_stub, "field 'noCloudStub'", RelativeLayout.class);
        target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_land_screenshot, "field 'ivLandScreenshotBtn' and method 'onClickScreenShot'");
        target.ivLandScreenshotBtn = Utils.castView(view, R.id.icon_land_screenshot, "field 'ivLandScreenshotBtn'", ImageView.class);
        viewLandScreenshot = view;
        view.setOnClickListener(new WarnLandScreenshotClickListener(this, target));
        target.cloudSDVideoRl = Utils.findRequiredViewAsType(source, R.id.cloud_sd_video_rl, "field 'cloudSDVideoRl'", RelativeLayout.class);
        target.mobilePlayControlLayout = Utils.findRequiredViewAsType(source, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
        target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
        // The description strings keep the field and method names exactly as the fragment spells
        // them, since they are the names shown in error messages.
        view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClickCancleNotify'");
        target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
        viewCancelNotify = view;
        view.setOnClickListener(new WarnCancelNotifyClickListener(this, target));
        target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_msg_pic, "field 'mPhotoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.tv_localfile, "field 'tvLocalFile' and method 'onClickLocalFile'");
        target.tvLocalFile = Utils.castView(view, R.id.tv_localfile, "field 'tvLocalFile'", TextView.class);
        viewLocalFile = view;
        view.setOnClickListener(new WarnLocalFileClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_item_auto, "field 'ivAuto' and method 'onClickAutoPlay'");
        target.ivAuto = Utils.castView(view, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
        viewAuto = view;
        view.setOnClickListener(new WarnAutoPlayClickListener(this, target));
        // Method-only binding: the view is found and given a listener, but no fragment field is
        // set.
        view = Utils.findRequiredView(source, R.id.mobile_play_rl, "method 'OnClickMobilePlay'");
        viewMobilePlay = view;
        view.setOnClickListener(new WarnMobilePlayClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_fullscreen, "method 'onClickFullScreen'");
        viewFullscreen = view;
        view.setOnClickListener(new WarnFullScreenClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
        viewLandBack = view;
        view.setOnClickListener(new WarnBackClickListener(this, target));
    }

    @Override
    public void unbind() {
        WarnRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later call to unbind throws, even if this one fails
        // part-way.
        this.target = null;

        // Every fragment field set in the constructor is nulled, so the fragment keeps no
        // references to views of the released layout.
        target.tvNowTime = null;
        target.icLandMute = null;
        target.rlVideoTop = null;
        target.rlVideoBottom1 = null;
        target.rlVideoBottom2 = null;
        target.rlLandTitleBar = null;
        target.rlLandVideoCmd = null;
        target.screenshotRl = null;
        target.ivScreenShotPerview = null;
        target.imgRecord = null;
        target.tvRecordTime = null;
        target.ivMuteBtn = null;
        target.ivScreenshotBtn = null;
        target.ivRecordBtn = null;
        target.tvLandRecordTime = null;
        target.ivLandRecordBtn = null;
        target.noCloudStub = null;
        target.videoPlayerPluginLayout = null;
        target.ivLandScreenshotBtn = null;
        target.cloudSDVideoRl = null;
        target.mobilePlayControlLayout = null;
        target.mobileTipRl = null;
        target.imgCanleMobieTip = null;
        target.tvMobileTip = null;
        target.mPhotoView = null;
        target.tvLocalFile = null;
        target.ivAuto = null;

        // Removing each listener stops the view from reaching this binding and the fragment
        // through it; all thirteen stored views are handled.
        viewLandMute.setOnClickListener(null);
        viewLandMute = null;
        viewScreenshot.setOnClickListener(null);
        viewScreenshot = null;
        viewMute.setOnClickListener(null);
        viewMute = null;
        viewScreenshotBtn.setOnClickListener(null);
        viewScreenshotBtn = null;
        viewRecordBtn.setOnClickListener(null);
        viewRecordBtn = null;
        viewLandRecord.setOnClickListener(null);
        viewLandRecord = null;
        viewLandScreenshot.setOnClickListener(null);
        viewLandScreenshot = null;
        viewCancelNotify.setOnClickListener(null);
        viewCancelNotify = null;
        viewLocalFile.setOnClickListener(null);
        viewLocalFile = null;
        viewAuto.setOnClickListener(null);
        viewAuto = null;
        viewMobilePlay.setOnClickListener(null);
        viewMobilePlay = null;
        viewFullscreen.setOnClickListener(null);
        viewFullscreen = null;
        viewLandBack.setOnClickListener(null);
        viewLandBack = null;

        // Base bindings are released last, the reverse of the order in the constructor.
        super.unbind();
    }
}
