/*
 * Connects a VideoControlFragment to the views under one root view. The constructor looks up each
 * id, stores the view in a fragment field, and attaches a listener object built with this binding
 * and the fragment. Each view that gets a listener is also kept in a private field here, because
 * unbind has to detach those listeners later. The constructor runs on the UI thread after the
 * layout exists. unbind may run only once, and a second call throws. Between the two calls, every
 * required fragment field is non-null, while the two optional sleep layouts may be null.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.widget.BadgeView;
import com.fenravio.libijkplayer.widget.RockerView;

/**
 * {@link VideoControlFragment} 的 ButterKnife ViewBinding。
 * <p>
 * 使用 ButterKnife {@code findRequiredView} / {@code findOptionalViewAsType} 绑定视图，
 * 并为可点击的视图设置点击监听器。
 * <p>
 * 绑定的视图包括：
 * <ul>
 *   <li>流量显示（tv_traffic、traffic_tv_land）</li>
 *   <li>全屏按钮（btn_fullscreen）</li>
 *   <li>清晰度按钮（btn_video_quality、land_video_quality）</li>
 *   <li>云台方向控制摇杆（direction_control_rockerview）</li>
 *   <li>声音按钮（btn_voice、icon_land_mute）</li>
 *   <li>录制时间显示（tv_record_time、tv_land_record_time）</li>
 *   <li>标题栏、竖/横屏命令栏</li>
 *   <li>横屏命令按钮（截图、对讲、录制、清晰度、静音）</li>
 *   <li>重试按钮、自动播放、休眠模式布局</li>
 *   <li>HDR 控件（ll_hdr）</li>
 *   <li>云服务提示和跳转按钮</li>
 *   <li>提示图标（iv_hint）</li>
 *   <li>NPS 反馈提示条和 NPS 按钮</li>
 *   <li>开启提示文字（tv_open_tip）、休眠布局</li>
 * </ul>
 */
public class VideoControlFragment_ViewBinding implements Unbinder {
    /**
     * target is the fragment whose fields are filled; unbind sets it to null and uses that as the
     * sign that bindings are already cleared.
     */
    private VideoControlFragment target;

    /**
     * The views below are kept only so unbind can remove their click listeners; views that get no
     * listener are not kept in this class.
     */
    private View btnVoiceView;

    private View btnFullscreenView;

    /**
     * The portrait and landscape PiP buttons are held separately because each gets its own
     * listener object.
     */
    private View btnHuazhonghuaView;

    private View btnLandHuazhonghuaView;

    private View btnLandDirectionView;

    private View ivLandBackBtnView;

    private View ivLandMoreBtnView;

    private View btnScreenShotLandView;

    private View btnTalkLandView;

    private View btnRecordLandView;

    private View ivVideoQualityView;

    private View ivLandVideoQualityView;

    private View btnVoiceLandView;

    private View ivAutoView;

    private View openYunfuwuView;

    private View dismissYunfuwuView;

    private View btnNpsView;

    /**
     * btnBackView through npsTipLaterView hold views that get a listener but have no fragment
     * field.
     */
    private View btnBackView;

    private View retryButtonView;

    private View btnMoreCmdView;

    private View mobilePlayView;

    private View openDevView;

    private View npsTipNowView;

    private View npsTipLaterView;

    @UiThread
    public VideoControlFragment_ViewBinding(final VideoControlFragment videoControlFragment, View rootView) {
        // target is set first so that unbind can reach the fragment whose fields are assigned
        // below.
        this.target = videoControlFragment;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is another type; the quoted description names the field in that message.
        videoControlFragment.trafficTv = Utils.findRequiredViewAsType(rootView, R.id.tv_traffic, "field 'trafficTv'", TextView.class);
        // One View local is reused: each view is looked up once, cast into the fragment field,
        // saved for unbind, then given its listener. The description names both the field and the
        // handler method, and it is used only in error messages.
        View view = Utils.findRequiredView(rootView, R.id.btn_voice, "field 'btnVoice' and method 'onClickVoice'");
        videoControlFragment.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageView.class);
        this.btnVoiceView = view;
        // Every listener is built with this binding and the fragment; unbind later removes it from
        // the view so the view no longer refers to it.
        view.setOnClickListener(new VoiceClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.btn_fullscreen, "field 'btnFullscreen' and method 'onClickFullscreen'");
        videoControlFragment.btnFullscreen = Utils.castView(view, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageView.class);
        this.btnFullscreenView = view;
        view.setOnClickListener(new FullscreenClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.btn_huazhonghua, "field 'btnHuazhonghua' and method 'onClickHuazhonghua'");
        videoControlFragment.btnHuazhonghua = Utils.castView(view, R.id.btn_huazhonghua, "field 'btnHuazhonghua'", ImageView.class);
        this.btnHuazhonghuaView = view;
        view.setOnClickListener(new HuazhonghuaClickListener(this, videoControlFragment));
        // The landscape PiP button names the same handler as the portrait one, but it gets its own
        // listener class.
        view = Utils.findRequiredView(rootView, R.id.land_huazhonghua, "field 'btnLandHuazhonghua' and method 'onClickHuazhonghua'");
        videoControlFragment.btnLandHuazhonghua = Utils.castView(view, R.id.land_huazhonghua, "field 'btnLandHuazhonghua'", ImageView.class);
        this.btnLandHuazhonghuaView = view;
        view.setOnClickListener(new HuazhonghuaSecondaryClickListener(this, videoControlFragment));
        videoControlFragment.pipFloatViewTip = Utils.findRequiredViewAsType(rootView, R.id.btn_huazhonghua_tip, "field 'pipFloatViewTip'", TextView.class);
        // rockerView gets no click listener here, so unbind only nulls its field.
        videoControlFragment.rockerView = Utils.findRequiredViewAsType(rootView, R.id.direction_control_rockerview, "field 'rockerView'", RockerView.class);
        view = Utils.findRequiredView(rootView, R.id.land_direction, "field 'btnLandDirection' and method 'onClickLandDirection'");
        videoControlFragment.btnLandDirection = Utils.castView(view, R.id.land_direction, "field 'btnLandDirection'", ImageView.class);
        this.btnLandDirectionView = view;
        view.setOnClickListener(new LandDirectionClickListener(this, videoControlFragment));
        videoControlFragment.tvRecordTime = Utils.findRequiredViewAsType(rootView, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        videoControlFragment.tvLandRecordTime = Utils.findRequiredViewAsType(rootView, R.id.tv_land_record_time, "field 'tvLandRecordTime'", TextView.class);
        videoControlFragment.tvTalking = Utils.findRequiredViewAsType(rootView, R.id.tv_talking, "field 'tvTalking'", TextView.class);
        videoControlFragment.tvLandTalking = Utils.findRequiredViewAsType(rootView, R.id.tv_land_talking, "field 'tvLandTalking'", TextView.class);
        videoControlFragment.rlLandTitleBar = Utils.findRequiredViewAsType(rootView, R.id.rl_land_title_bar, "field 'rlLandTitleBar'", RelativeLayout.class);
        videoControlFragment.rlTitleBar = Utils.findRequiredViewAsType(rootView, R.id.rl_portrait_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        videoControlFragment.titleLabel = Utils.findRequiredViewAsType(rootView, R.id.title_label, "field 'titleLabel'", TextView.class);
        videoControlFragment.rlLandVideoCmd = Utils.findRequiredViewAsType(rootView, R.id.rl_land_video_cmd, "field 'rlLandVideoCmd'", LinearLayout.class);
        videoControlFragment.rlVerticalCmd = Utils.findRequiredViewAsType(rootView, R.id.vertical_cmd_rl, "field 'rlVerticalCmd'", RelativeLayout.class);
        // ivLandBackBtn is stored as a plain View with no castView, so this id is checked for
        // presence only, not for type.
        view = Utils.findRequiredView(rootView, R.id.btn_land_back, "field 'ivLandBackBtn' and method 'onClickBack'");
        videoControlFragment.ivLandBackBtn = view;
        this.ivLandBackBtnView = view;
        view.setOnClickListener(new BackSecondaryClickListener(this, videoControlFragment));
        // This landscape more button and btn_more_cmd further down both name onClickToSetting, yet
        // they use different listener classes.
        view = Utils.findRequiredView(rootView, R.id.btn_land_more_cmd, "field 'ivLandMoreBtn' and method 'onClickToSetting'");
        videoControlFragment.ivLandMoreBtn = view;
        this.ivLandMoreBtnView = view;
        view.setOnClickListener(new VideoControlSettingClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.icon_land_screenshot, "field 'btnScreenShotLand' and method 'onClickScreenshot'");
        videoControlFragment.btnScreenShotLand = Utils.castView(view, R.id.icon_land_screenshot, "field 'btnScreenShotLand'", ImageView.class);
        this.btnScreenShotLandView = view;
        view.setOnClickListener(new VideoControlScreenshotClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.icon_land_talk, "field 'btnTalkLand' and method 'onClickTalk'");
        videoControlFragment.btnTalkLand = Utils.castView(view, R.id.icon_land_talk, "field 'btnTalkLand'", ImageView.class);
        this.btnTalkLandView = view;
        view.setOnClickListener(new VideoControlTalkClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.icon_land_record, "field 'btnRecordLand' and method 'onClickRecord'");
        videoControlFragment.btnRecordLand = Utils.castView(view, R.id.icon_land_record, "field 'btnRecordLand'", ImageView.class);
        this.btnRecordLandView = view;
        view.setOnClickListener(new RecordClickListener(this, videoControlFragment));
        videoControlFragment.tvLandTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_land_title, "field 'tvLandTitle'", TextView.class);
        videoControlFragment.tvDevOffline = Utils.findRequiredViewAsType(rootView, R.id.dev_offline_layout, "field 'tvDevOffline'", RelativeLayout.class);
        videoControlFragment.mobilePlayControlLayout = Utils.findRequiredViewAsType(rootView, R.id.layout_mobile_play_control, "field 'mobilePlayControlLayout'", LinearLayout.class);
        videoControlFragment.LSTrafficTv = Utils.findRequiredViewAsType(rootView, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
        // The portrait and landscape quality buttons both name onClickQuality, but the landscape
        // one gets QualityDebounceListener instead of QualityClickListener.
        view = Utils.findRequiredView(rootView, R.id.btn_video_quality, "field 'ivVideoQuality' and method 'onClickQuality'");
        videoControlFragment.ivVideoQuality = Utils.castView(view, R.id.btn_video_quality, "field 'ivVideoQuality'", ImageView.class);
        this.ivVideoQualityView = view;
        view.setOnClickListener(new QualityClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.land_video_quality, "field 'ivLandVideoQuality' and method 'onClickQuality'");
        videoControlFragment.ivLandVideoQuality = Utils.castView(view, R.id.land_video_quality, "field 'ivLandVideoQuality'", ImageView.class);
        this.ivLandVideoQualityView = view;
        view.setOnClickListener(new QualityDebounceListener(this, videoControlFragment));
        // Voice follows the same pattern: icon_land_mute uses VoiceClickListener2, while btn_voice
        // uses VoiceClickListener.
        view = Utils.findRequiredView(rootView, R.id.icon_land_mute, "field 'btnVoiceLand' and method 'onClickVoice'");
        videoControlFragment.btnVoiceLand = Utils.castView(view, R.id.icon_land_mute, "field 'btnVoiceLand'", ImageView.class);
        this.btnVoiceLandView = view;
        view.setOnClickListener(new VoiceClickListener2(this, videoControlFragment));
        videoControlFragment.rlRetry = Utils.findRequiredViewAsType(rootView, R.id.rl_retry_video, "field 'rlRetry'", RelativeLayout.class);
        view = Utils.findRequiredView(rootView, R.id.iv_item_auto, "field 'ivAuto' and method 'onClickAutoPlay'");
        videoControlFragment.ivAuto = Utils.castView(view, R.id.iv_item_auto, "field 'ivAuto'", ImageView.class);
        this.ivAutoView = view;
        view.setOnClickListener(new AutoPlayClickListener(this, videoControlFragment));
        // findOptionalViewAsType returns null when the id is absent, so sleepRl and openSleepRl
        // may be null and code using them must check first; a view of the wrong type still throws.
        videoControlFragment.sleepRl = Utils.findOptionalViewAsType(rootView, R.id.sleep_rl, "field 'sleepRl'", LinearLayout.class);
        videoControlFragment.openSleepRl = Utils.findOptionalViewAsType(rootView, R.id.open_sleep_rl, "field 'openSleepRl'", LinearLayout.class);
        // ll_hdr is required; HdrCommandCallback and the HDR runnables post to it and change its
        // visibility.
        videoControlFragment.ll_hdr = Utils.findRequiredViewAsType(rootView, R.id.ll_hdr, "field 'll_hdr'", LinearLayout.class);
        videoControlFragment.slideGuideRl = Utils.findRequiredViewAsType(rootView, R.id.slide_guide_layout, "field 'slideGuideRl'", RelativeLayout.class);
        videoControlFragment.tvLive = Utils.findRequiredViewAsType(rootView, R.id.tv_live, "field 'tvLive'", TextView.class);
        videoControlFragment.rl_yunfuwu_hit = Utils.findRequiredViewAsType(rootView, R.id.rl_yunfuwu_hit, "field 'rl_yunfuwu_hit'", RelativeLayout.class);
        view = Utils.findRequiredView(rootView, R.id.tv_open_yunfuwu, "field 'tv_open_yunfuwu' and method 'onClickCloudJump'");
        videoControlFragment.tv_open_yunfuwu = Utils.castView(view, R.id.tv_open_yunfuwu, "field 'tv_open_yunfuwu'", TextView.class);
        this.openYunfuwuView = view;
        view.setOnClickListener(new CloudJumpClickListener(this, videoControlFragment));
        videoControlFragment.tv_yunfuwu_des = Utils.findRequiredViewAsType(rootView, R.id.tv_yunfuwu_des, "field 'tv_yunfuwu_des'", TextView.class);
        view = Utils.findRequiredView(rootView, R.id.iv_dismiss, "field 'iv_dismiss' and method 'onDismissRlYun'");
        videoControlFragment.iv_dismiss = Utils.castView(view, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
        this.dismissYunfuwuView = view;
        view.setOnClickListener(new DismissRlYunClickListener(this, videoControlFragment));
        videoControlFragment.iv_hint = Utils.findRequiredViewAsType(rootView, R.id.iv_hint, "field 'iv_hint'", ImageView.class);
        videoControlFragment.layoutNpsTip = Utils.findRequiredViewAsType(rootView, R.id.layout_nps_tip, "field 'layoutNpsTip'", RelativeLayout.class);
        // btnNps must be a BadgeView; any other view type at this id throws during the cast.
        view = Utils.findRequiredView(rootView, R.id.btn_nps, "field 'btnNps' and method 'onClickNps'");
        videoControlFragment.btnNps = Utils.castView(view, R.id.btn_nps, "field 'btnNps'", BadgeView.class);
        this.btnNpsView = view;
        view.setOnClickListener(new NpsClickListener(this, videoControlFragment));
        videoControlFragment.tvOpenTip = Utils.findRequiredViewAsType(rootView, R.id.tv_open_tip, "field 'tvOpenTip'", TextView.class);
        videoControlFragment.sleepLayout = Utils.findRequiredViewAsType(rootView, R.id.layout_sleep, "field 'sleepLayout'", RelativeLayout.class);
        // From here on, the descriptions name only a handler method and no fragment field; these
        // views are stored only so unbind can clear their listeners.
        view = Utils.findRequiredView(rootView, R.id.btn_back, "method 'onClickBack'");
        this.btnBackView = view;
        view.setOnClickListener(new BackClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.retry_button_tv, "method 'onClickRetry'");
        this.retryButtonView = view;
        view.setOnClickListener(new RetryClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.btn_more_cmd, "method 'onClickToSetting'");
        this.btnMoreCmdView = view;
        view.setOnClickListener(new ToSettingClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.mobile_play_rl, "method 'OnClickMobilePlay'");
        this.mobilePlayView = view;
        view.setOnClickListener(new MobilePlayClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.tv_open_dev, "method 'onClickOpenDev'");
        this.openDevView = view;
        view.setOnClickListener(new OpenDevClickListener(this, videoControlFragment));
        // tv_nps_tip_now names onClickNps like btn_nps does, but it gets
        // NpsSecondaryClickListener.
        view = Utils.findRequiredView(rootView, R.id.tv_nps_tip_now, "method 'onClickNps'");
        this.npsTipNowView = view;
        view.setOnClickListener(new NpsSecondaryClickListener(this, videoControlFragment));
        view = Utils.findRequiredView(rootView, R.id.tv_nps_tip_later, "method 'onClickNpsLater'");
        this.npsTipLaterView = view;
        view.setOnClickListener(new NpsLaterClickListener(this, videoControlFragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoControlFragment videoControlFragment = this.target;
        // A null target means unbind has already run, so a second call throws instead of touching
        // views that were already released.
        if (videoControlFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else {
            // target is cleared before anything else, so the already-cleared marker is in place
            // before the fields below are reset.
            this.target = null;
            // Each fragment field assigned in the constructor is set back to null, so code that
            // reads them after unbind sees null and the fragment holds no reference to the old
            // views.
            videoControlFragment.trafficTv = null;
            videoControlFragment.btnVoice = null;
            videoControlFragment.btnFullscreen = null;
            videoControlFragment.btnHuazhonghua = null;
            videoControlFragment.btnLandHuazhonghua = null;
            videoControlFragment.pipFloatViewTip = null;
            videoControlFragment.rockerView = null;
            videoControlFragment.btnLandDirection = null;
            videoControlFragment.tvRecordTime = null;
            videoControlFragment.tvLandRecordTime = null;
            videoControlFragment.tvTalking = null;
            videoControlFragment.tvLandTalking = null;
            videoControlFragment.rlLandTitleBar = null;
            videoControlFragment.rlTitleBar = null;
            videoControlFragment.titleLabel = null;
            videoControlFragment.rlLandVideoCmd = null;
            videoControlFragment.rlVerticalCmd = null;
            videoControlFragment.ivLandBackBtn = null;
            videoControlFragment.ivLandMoreBtn = null;
            videoControlFragment.btnScreenShotLand = null;
            videoControlFragment.btnTalkLand = null;
            videoControlFragment.btnRecordLand = null;
            videoControlFragment.tvLandTitle = null;
            videoControlFragment.tvDevOffline = null;
            videoControlFragment.mobilePlayControlLayout = null;
            videoControlFragment.LSTrafficTv = null;
            videoControlFragment.ivVideoQuality = null;
            videoControlFragment.ivLandVideoQuality = null;
            videoControlFragment.btnVoiceLand = null;
            videoControlFragment.rlRetry = null;
            videoControlFragment.ivAuto = null;
            videoControlFragment.sleepRl = null;
            videoControlFragment.openSleepRl = null;
            videoControlFragment.ll_hdr = null;
            videoControlFragment.slideGuideRl = null;
            videoControlFragment.tvLive = null;
            videoControlFragment.rl_yunfuwu_hit = null;
            videoControlFragment.tv_open_yunfuwu = null;
            videoControlFragment.tv_yunfuwu_des = null;
            videoControlFragment.iv_dismiss = null;
            videoControlFragment.iv_hint = null;
            videoControlFragment.layoutNpsTip = null;
            videoControlFragment.btnNps = null;
            videoControlFragment.tvOpenTip = null;
            videoControlFragment.sleepLayout = null;
            // Only the 24 views that received a listener are kept here. Each listener is removed
            // before its field is cleared, so the view stops referring to the listener built with
            // this binding and the fragment.
            this.btnVoiceView.setOnClickListener(null);
            this.btnVoiceView = null;
            this.btnFullscreenView.setOnClickListener(null);
            this.btnFullscreenView = null;
            this.btnHuazhonghuaView.setOnClickListener(null);
            this.btnHuazhonghuaView = null;
            this.btnLandHuazhonghuaView.setOnClickListener(null);
            this.btnLandHuazhonghuaView = null;
            this.btnLandDirectionView.setOnClickListener(null);
            this.btnLandDirectionView = null;
            this.ivLandBackBtnView.setOnClickListener(null);
            this.ivLandBackBtnView = null;
            this.ivLandMoreBtnView.setOnClickListener(null);
            this.ivLandMoreBtnView = null;
            this.btnScreenShotLandView.setOnClickListener(null);
            this.btnScreenShotLandView = null;
            this.btnTalkLandView.setOnClickListener(null);
            this.btnTalkLandView = null;
            this.btnRecordLandView.setOnClickListener(null);
            this.btnRecordLandView = null;
            this.ivVideoQualityView.setOnClickListener(null);
            this.ivVideoQualityView = null;
            this.ivLandVideoQualityView.setOnClickListener(null);
            this.ivLandVideoQualityView = null;
            this.btnVoiceLandView.setOnClickListener(null);
            this.btnVoiceLandView = null;
            this.ivAutoView.setOnClickListener(null);
            this.ivAutoView = null;
            this.openYunfuwuView.setOnClickListener(null);
            this.openYunfuwuView = null;
            this.dismissYunfuwuView.setOnClickListener(null);
            this.dismissYunfuwuView = null;
            this.btnNpsView.setOnClickListener(null);
            this.btnNpsView = null;
            // The listener-only views (back, retry, more, mobile play, open device, and NPS now
            // and later) are released the same way as the views that have fragment fields.
            this.btnBackView.setOnClickListener(null);
            this.btnBackView = null;
            this.retryButtonView.setOnClickListener(null);
            this.retryButtonView = null;
            this.btnMoreCmdView.setOnClickListener(null);
            this.btnMoreCmdView = null;
            this.mobilePlayView.setOnClickListener(null);
            this.mobilePlayView = null;
            this.openDevView.setOnClickListener(null);
            this.openDevView = null;
            this.npsTipNowView.setOnClickListener(null);
            this.npsTipNowView = null;
            this.npsTipLaterView.setOnClickListener(null);
            this.npsTipLaterView = null;
        }
    }
}
