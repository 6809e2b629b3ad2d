/*
 * Looks up the cloud and SD playback screen's views by id in the source view, stores each in a
 * field of CloudAndSdFragment and routes the player control clicks to the fragment's handlers. The
 * parent constructor runs first and binds the base player field; unbind clears this class's fields
 * and listeners before calling the parent's unbind. Every lookup is a required one, so a layout
 * lacking any of these ids fails in the constructor.
 */
package com.zendanor.video.device.videotype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;

/**
 * Binds CloudAndSdFragment's views and click handlers on top of what BaseVideoFragment_ViewBinding
 * binds.
 */
public class CloudAndSdFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    /**
     * Kept apart from the parent's target so each class checks and clears its own reference in
     * unbind.
     */
    private CloudAndSdFragment target;
    private View viewMute;
    private View viewLandMute;
    private View viewFullscreen;
    private View viewLandBack;
    private View viewScreenshot;
    private View viewLandScreenshot;
    private View viewRecord;
    private View viewLandRecord;
    private View viewShotImage;
    private View viewCancelNotify;

    @UiThread
    public CloudAndSdFragment_ViewBinding(final CloudAndSdFragment target, View source) {
        // Java requires the super call first, so the base splayer field is already set before the
        // lookups below.
        super(target, source);

        this.target = target;

        // Same id as the parent's splayer lookup, so splayer and sPlayer point at one SPlayer
        // view.
        target.sPlayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'sPlayer'", SPlayer.class);
        target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btn_fullscreen_bg, "field 'btnFullScreen'", RelativeLayout.class);
        target.btnLandVoice = Utils.findRequiredViewAsType(source, R.id.btn_land_mute_bg, "field 'btnLandVoice'", RelativeLayout.class);
        target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_mute_bg, "field 'btnVoice'", RelativeLayout.class);
        target.btnScreenShot = Utils.findRequiredViewAsType(source, R.id.btn_screenshot_bg, "field 'btnScreenShot'", RelativeLayout.class);
        target.ivScreenShotPerview = Utils.findRequiredViewAsType(source, R.id.iv_screenshot_preview, "field 'ivScreenShotPerview'", ImageView.class);
        target.screenshotRl = Utils.findRequiredViewAsType(source, R.id.rl_screenshot, "field 'screenshotRl'", RelativeLayout.class);
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'videoTime'", TextView.class);
        target.imgRecord = Utils.findRequiredViewAsType(source, R.id.record_play, "field 'imgRecord'", ImageView.class);
        // Portrait record controls: btnRecord is the tap target, while tvRecordTime and iconRecord
        // are bound separately; their landscape twins follow further down.
        target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btn_record_bg, "field 'btnRecord'", RelativeLayout.class);
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
        target.imgCanleMobieTip = Utils.findRequiredViewAsType(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
        target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
        target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
        target.rlLandVideoCmd = Utils.findRequiredViewAsType(source, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        target.rlLandTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        // No type is asked for here, so these two fields hold plain View references.
        target.rlVideoBottom2 = Utils.findRequiredView(source, R.id.rl_video_bottom_2, "field 'rlVideoBottom2'");
        target.rlVideoTop = Utils.findRequiredView(source, R.id.rl_video_top, "field 'rlVideoTop'");
        target.btnLandScreenShot = Utils.findRequiredViewAsType(source, R.id.btn_land_screenshot_bg, "field 'btnLandScreenShot'", RelativeLayout.class);
        target.tvLandRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        target.btnLandRecord = Utils.findRequiredViewAsType(source, R.id.btn_land_record_bg, "field 'btnLandRecord'", RelativeLayout.class);
        target.landIconRecord = Utils.findRequiredViewAsType(source, R.id.icon_land_record, "field 'landIconRecord'", ImageView.class);
        target.iconRecord = Utils.findRequiredViewAsType(source, R.id.icon_record, "field 'iconRecord'", ImageView.class);
        // videoAudio and LSAudio hold the mute icons of portrait and landscape, beside the mute
        // buttons bound above.
        target.videoAudio = Utils.findRequiredViewAsType(source, R.id.icon_mute, "field 'videoAudio'", ImageView.class);
        target.LSAudio = Utils.findRequiredViewAsType(source, R.id.icon_land_mute, "field 'LSAudio'", ImageView.class);
        target.cloudSDVideoRl = Utils.findRequiredViewAsType(source, R.id.cloud_sd_video_rl, "field 'cloudSDVideoRl'", RelativeLayout.class);
        target.noCloudStub = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_stub, "field 'noCloudStub'", RelativeLayout.class);
        target.noRecordTip = Utils.findRequiredViewAsType(source, R.id.sd_no_record, "field 'noRecordTip'", TextView.class);
        target.noCloudRl = Utils.findRequiredViewAsType(source, R.id.nocloud_rl, "field 'noCloudRl'", RelativeLayout.class);
        target.noSdRl = Utils.findRequiredViewAsType(source, R.id.nosd_rl, "field 'noSdRl'", RelativeLayout.class);
        // The portrait and landscape mute buttons both call onClickMute with no argument, so the
        // handler cannot tell which one was tapped.
        viewMute = Utils.findRequiredView(source, R.id.btn_mute_bg, "method 'onClickMute'");
        // A debouncing listener ignores a click that arrives before the main thread has run the
        // re-enable step queued by the previous click, so a double tap does not run a handler
        // twice.
        viewMute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMute();
            }
        });
        viewLandMute = Utils.findRequiredView(source, R.id.btn_land_mute_bg, "method 'onClickMute'");
        viewLandMute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMute();
            }
        });
        // onClickFullScreen takes no argument; only one fullscreen button, btn_fullscreen_bg, is
        // bound, and it is also stored in btnFullScreen above.
        viewFullscreen = Utils.findRequiredView(source, R.id.btn_fullscreen_bg, "method 'onClickFullScreen'");
        viewFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFullScreen();
            }
        });
        viewLandBack = Utils.findRequiredView(source, R.id.btn_land_back, "method 'onClickBack'");
        // Back clicks and screenshot-preview clicks use listener classes given this binding and
        // the target, not inline debouncing listeners, so their behaviour lives in those classes.
        viewLandBack.setOnClickListener(new CloudAndSdBackClickListener(this, target));
        viewScreenshot = Utils.findRequiredView(source, R.id.btn_screenshot_bg, "method 'onClickScreenShot'");
        viewScreenshot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Screenshot and record pass the tapped view, so one handler serves both the
                // portrait and the landscape button and receives which of the two was tapped.
                target.onClickScreenShot(p0);
            }
        });
        viewLandScreenshot = Utils.findRequiredView(source, R.id.btn_land_screenshot_bg, "method 'onClickScreenShot'");
        viewLandScreenshot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScreenShot(p0);
            }
        });
        viewRecord = Utils.findRequiredView(source, R.id.btn_record_bg, "method 'onClickRecord'");
        viewRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRecord(p0);
            }
        });
        viewLandRecord = Utils.findRequiredView(source, R.id.btn_land_record_bg, "method 'onClickRecord'");
        viewLandRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRecord(p0);
            }
        });
        // rl_screenshot, stored above as screenshotRl, is the tap target for the preview.
        viewShotImage = Utils.findRequiredView(source, R.id.rl_screenshot, "method 'onClickShotImage'");
        viewShotImage.setOnClickListener(new CloudAndSdShotClickListener(this, target));
        // img_cancle_notify was also bound above as the imgCanleMobieTip field; this second lookup
        // keeps the view so unbind can detach its listener.
        viewCancelNotify = Utils.findRequiredView(source, R.id.img_cancle_notify, "method 'onClickCancleNotify'");
        viewCancelNotify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancleNotify();
            }
        });
    }

    /**
     * Fields are nulled so the fragment holds no views once they are gone, and listeners are
     * removed so the views no longer reference the fragment through the listener objects.
     */
    @Override
    public void unbind() {
        CloudAndSdFragment target = this.target;
        // Throws on a second call; the check runs before anything is cleared, so a repeated unbind
        // changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears sPlayer only; splayer, which points at the same view, is cleared by super.unbind.
        target.sPlayer = null;
        target.btnFullScreen = null;
        target.btnLandVoice = null;
        target.btnVoice = null;
        target.btnScreenShot = null;
        target.ivScreenShotPerview = null;
        target.screenshotRl = null;
        target.videoTime = null;
        target.imgRecord = null;
        target.btnRecord = null;
        target.tvRecordTime = null;
        target.mobileTipRl = null;
        target.imgCanleMobieTip = null;
        target.tvMobileTip = null;
        target.videoPlayerPluginLayout = null;
        target.rlLandVideoCmd = null;
        target.rlLandTitleBar = null;
        target.rlVideoBottom2 = null;
        target.rlVideoTop = null;
        target.btnLandScreenShot = null;
        target.tvLandRecordTime = null;
        target.btnLandRecord = null;
        target.landIconRecord = null;
        target.iconRecord = null;
        target.videoAudio = null;
        target.LSAudio = null;
        target.cloudSDVideoRl = null;
        target.noCloudStub = null;
        target.noRecordTip = null;
        target.noCloudRl = null;
        target.noSdRl = null;

        // Each listener is removed before the view reference is dropped, because every one of
        // these listeners captures target.
        viewMute.setOnClickListener(null);
        viewMute = null;
        viewLandMute.setOnClickListener(null);
        viewLandMute = null;
        viewFullscreen.setOnClickListener(null);
        viewFullscreen = null;
        viewLandBack.setOnClickListener(null);
        viewLandBack = null;
        viewScreenshot.setOnClickListener(null);
        viewScreenshot = null;
        viewLandScreenshot.setOnClickListener(null);
        viewLandScreenshot = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewLandRecord.setOnClickListener(null);
        viewLandRecord = null;
        viewShotImage.setOnClickListener(null);
        viewShotImage = null;
        viewCancelNotify.setOnClickListener(null);
        viewCancelNotify = null;

        // Runs last, after this class's target is already null; the parent holds its own target
        // reference, so its check and clearing are not affected by the null set above.
        super.unbind();
    }
}
