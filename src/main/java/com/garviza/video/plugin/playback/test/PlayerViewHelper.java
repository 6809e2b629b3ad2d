/*
 * Drives the player fragment's on-screen controls and prompts by writing straight to the
 * fragment's view binding and reading its play status, player, device id and orientation. The
 * layout methods pick which panels show for live, cloud clip, cloud all-day and SD playback;
 * updatePlayType relabels the mode and then hands off to the landscape or portrait layout. Bitrate
 * changes go through onQualityItemClick and confirmExit, which asks first while recording or
 * talking, to a device command whose success updates the icon and restarts live play. One
 * tipDialog field is shared by the capture, quality-change and confirmation dialogs, and
 * showYunExpireTip drives the cloud-service banner through setYunControlVisible.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.PopupWindowCompat;

import app.VelravikApplication;

import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.LocalVideoType;
import com.velravik.sdk.utils.device.ProductFeature;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.DimenUtil;
import com.zendanor.video.util.LocalFileUtil;
import com.zendanor.video.util.TimeDiffUtil;
import com.zendanor.video.util.YunfuwuConfig;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.util.PlayerUtils;
import com.fenravio.libijkplayer.util.ScreenUtils;

import java.util.List;

public class PlayerViewHelper {
    /**
     * Owning fragment; every view, status and player access in this helper goes through it, so it
     * must be attached and its binding inflated before the view methods run.
     */
    IJKPlayerFragment fragment;
    String tag = "IJKFragmentViewHelper";

    /**
     * Number of consecutive checkSmartQuality calls that saw fewer than 10 fps; any reading of 10
     * or more resets it to 0.
     */
    public int fpsNotGoodCount = 0;

    /**
     * Built lazily on the first showQualityPopup call and then reused, so the bitrate texts and
     * values are read from resources only once.
     */
    private VideoQualityListPopup bitratePopup;

    public PlayerViewHelper(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Goes through confirmExit so that an active recording or talk session gets a yes/no prompt
     * before the stream quality changes; the bitrate switch runs only on completion.
     */
    final void onQualityItemClick(int vQuality) {
        Log.d(tag, "do4kQuality, onItemClick");
        confirmExit(new com.garviza.video.plugin.c314.test.listener.CompletionListener() {
            @Override
            public void onComplete() {
                switchBitrate( vQuality);
            }
        });
    }


    /**
     * Sends the quality to the device and reacts only on success; a failed command leaves the icon
     * and the stream as they were.
     */
    private void switchBitrate( int quality) {
        DeviceCommands.setVideoQuality(fragment.deviceId, quality, true, 1, new DeviceCommands.QualityCmdCallback() {
            @Override
            public void setQualityOk(int quality) {
                // The icon follows the quality the callback reports, not the requested value.
                updateBitrateIcon(quality);
                // Live play is restarted only if a stream is already playing or starting, so a
                // paused or stopped player stays idle after the change.
                if (fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Playing
                        || fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Begin_Playing) {
                    Log.d(tag, "mQuality=" + quality + ",success and  playLive and mQuality=" + quality);

                    fragment.player.startLiveOnDevice(fragment.deviceId);
                }
            }

            // Error callback is empty: no retry and no user feedback.
            @Override
            public void setQualityError() {
            }
        });
    }

    /**
     * Single slot for whichever tip dialog was created last; confirmExit dismisses the previous
     * one before replacing it, while showCaptureTips and checkSmartQuality overwrite it directly.
     */
    public CommonDialog2 tipDialog;

    /**
     * Shows a capture tip with the buttons hidden and outside taps ignored, so closing it is left
     * to the dialog's own listener.
     */
    public void showCaptureTips() {

        tipDialog = CommonDialog2.create(fragment.getContext())
                .setOkText(R.string.know)
                .setButtonsVisible(false)
                .setListener(new CaptureTipListener(this));
        tipDialog.setTitleText(R.string.capture_tips);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    /**
     * Maps the quality value to an icon through ProductFeature and shows it on the ptzLeftImage
     * button.
     */
    public void updateBitrateIcon( int quality) {
        int bitrateIconResId = ProductFeature.get().getBitrateIconResId(quality);
        fragment.binding.ptzLeftImage.setImageResource(bitrateIconResId);
    }

    /**
     * Called with each fps sample; after a sustained run of low frame rates during live play it
     * steps the stream down, or on double-stream devices restarts live play and shows a
     * quality-change tip.
     */
    public void checkSmartQuality(final int fps) {

        // Products without smart quality support, and any mode other than live play, skip the
        // check and leave the counter untouched.
        if(!ProductFeature.get().isSupportSmartQuanity()){
            return;
        }

        if(fragment.playStatus.getPlayMode() != PlayType.LIVE_PLAY) {
            return;
        }
        // Threshold is compared with a strict greater-than: five samples below 10 fps give a count
        // of 5 and nothing happens; the sixth gives 6 and the switch is considered.
        int showTipCount = 5;
        if (fps < 10) {
            fpsNotGoodCount++;
        } else {
            fpsNotGoodCount = 0;
        }

        // After the count passes the threshold it keeps growing until the switch actually runs, so
        // a later qualifying sample still triggers it.
        if (fpsNotGoodCount > showTipCount) {
            Device device = DeviceCache.getInstance().getDevice(fragment.deviceId);
            if(device == null){
                Log.w(tag,"device == null ="+ProductFeature.get().isDoubleCodeStream());
            }
            // Acts only for a cached device that is online while the player is in the Playing
            // state; otherwise the counter stays above the threshold and is checked again on the
            // next sample.
            if (device != null && (device.getOnlineType() == OnlineType.ONLINE) &&
                    fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Playing) {
                // Current quality comes from the VIDEO_CONFIG preferences keyed by the device key,
                // falling back to the product default bitrate when none was saved.
                int quality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(DeviceIdUtil.getDeviceKey(fragment.deviceId), ProductFeature.get().getDefBitrate());
                int[] bitrateValues = VelravikApplication.getInstance().getResources().getIntArray(ProductFeature.get().getBitrateValues());

                // only react while the lowest-fps stream is on its first bitrate value
                if (quality == bitrateValues[0]) {
                    // An already visible tip dialog blocks the switch, so a second low-fps run
                    // does not stack dialogs.
                    if (tipDialog == null || !tipDialog.isShowing()) {
                        Log.w(tag, "2222 showNetWorkNotGood fps=" + fps + ",quality=" + quality
                                + ",mIjkPlayerFragment.mPlayStatus.getVideoStatus()=" + fragment.playStatus.getPlayState() + ",fpsNotGoodCount=" + fpsNotGoodCount);
                        // Counter is reset before acting, so the next switch needs another run of
                        // more than five low samples.
                        fpsNotGoodCount = 0;
                        tipDialog = CommonDialog2.create(fragment.getActivity(), fragment.orientation == Configuration.ORIENTATION_LANDSCAPE).setOkText(R.string.know)
                                .setButtonsVisible(false)
                                .setListener(new OkDismissListener(this));
                        tipDialog.setTitleText(R.string.quality_change);
                        tipDialog.setCanceledOnTouchOutside(false);
                        // Recording is stopped before the stream is touched.
                        if(fragment.playStatus.isRecording()){
                            fragment.player.stopRecord2();
                        }
                        // Double-stream devices are only restarted on live and shown the tip;
                        // other devices get a bitrate command instead and the tip built above is
                        // not shown.
                        if (ProductFeature.get().isDoubleCodeStream()) {
                            fragment.player.startLiveOnDevice(fragment.deviceId);

                            tipDialog.show();
                        } else {
                            // With exactly two bitrate values the second one is chosen, e.g.
                            // values {a, b} switch to b; any other length falls back to the
                            // product default bitrate.
                            if (bitrateValues.length == 2) {
                                Log.w(tag, "not good net set qu value = " + bitrateValues[1]);
                                switchBitrate(bitrateValues[1]);

                            } else {
                                Log.w(tag, "set qu def= " + ProductFeature.get().getDefBitrate());
                                switchBitrate(ProductFeature.get().getDefBitrate());
                            }
                        }
                        Log.w(tag, "showNotGood");
                    }
                }

            }
        }
    }

    /**
     * Set by showYunExpireTip from the last service entry: true for a probation service, false
     * otherwise or when there is no list.
     */
    boolean probationShown = false;
    /**
     * Mirrors the speed panel's visibility; only setYunControlVisible writes it.
     */
    public boolean yunControlVisible = false;


    /**
     * Counterpart to updatePlayType, which makes both play-type layouts visible again.
     */
    public void hidePlayTypeView() {
        Log.i(tag, "hidePalyTypeView()");
        fragment.binding.playTypeLayout.setVisibility(View.GONE);
        fragment.binding.playTypeLayout2.setVisibility(View.GONE);
    }

    /**
     * Landscape layout: hides the preset panel, shows the landscape controls and the
     * exit-fullscreen icon, then picks the panels for the player's current play type.
     */
    public void showLandView() {
        Log.w(tag, "showLandView getPlayType =" + fragment.player.getPlayType());
        fragment.binding.presetPanel.setVisibility(View.GONE);
        fragment.binding.landControlLayout.setVisibility(View.VISIBLE);
        fragment.binding.controlLayout.setVisibility(View.VISIBLE);
        fragment.binding.playImage.setVisibility(View.VISIBLE);
        fragment.binding.playImage.setImageResource(R.drawable.ic_quanping_off);

        // Sets the timeline for live and cloud-clip play; the switch below sets it again for each
        // listed type.
        if (fragment.player.getPlayType() == PlayType.LIVE_PLAY || fragment.player.getPlayType() == PlayType.CLOUD_CLIPS_PLAY) {
            fragment.binding.timelineLayout.setVisibility(View.GONE);
        } else {
            fragment.binding.timelineLayout.setVisibility(View.VISIBLE);
        }

        // Play types not listed in the switch keep whatever visibility the panels already had
        // apart from the lines above.
        switch (fragment.player.getPlayType()) {
            case LIVE_PLAY:
                fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                fragment.binding.playbackControlLayout.setVisibility(View.INVISIBLE);
                fragment.binding.timelineLayout.setVisibility(View.GONE);
                fragment.binding.ptzLeftImage.setVisibility(View.VISIBLE);
                fragment.binding.liveControlLayout.setVisibility(View.VISIBLE);
                fragment.binding.landToolLayout.setVisibility(View.VISIBLE);
                fragment.binding.landLiveToolLayout.setVisibility(View.VISIBLE);
                fragment.binding.landToolLayout2.setVisibility(View.VISIBLE);
                fragment.binding.nextImage.setVisibility(View.VISIBLE);
                break;
            case CLOUD_CLIPS_PLAY:
                Log.w(tag, "showPortraitView ProductFeature.get().isOwnerDevice()=" + ProductFeature.get().isOwnerDevice());
                // Cloud-clip progress is shown only for an owner device whose cloud item is opened
                // and whose product lacks JSON record-list compatibility; every other case keeps
                // the progress bar invisible.
                if (ProductFeature.get().isOwnerDevice()) {

                    if (VelravikApplication.getInstance().getCloudItem(fragment.deviceId).isOpened()) {
                        if (!ProductFeature.get().hasJsonRecListCompatible()) {
                            fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                            fragment.binding.tvCurrentTime.setText(PlayerUtils.formatTime(fragment.currentTimeMs));
                            fragment.binding.tvTotalTime.setText(PlayerUtils.formatTime(fragment.clipTimeLen));
                            // Seek bar runs on a fixed 0 to 100 scale, with the elapsed and total
                            // clip times formatted beside it.
                            fragment.binding.seekBar.setMax(100);
                            Log.w(tag, "land mIjkPlayerFragment.mProgressPostion=" + fragment.errorCount);
                            // Progress is restored from the fragment's errorCount only when it is
                            // nonzero; zero leaves the bar where it was.
                            if (fragment.errorCount != 0) {
                                fragment.binding.seekBar.setProgress(fragment.errorCount);
                            }
                        }
                    } else {
                        // The landscape cloud hint appears only while playing, and nothing here
                        // hides it again.
                        if (fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Playing) {
                            fragment.binding.cloudHintLand.setVisibility(View.VISIBLE);
                        }
                        fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                }
                fragment.binding.playbackControlLayout.setVisibility(View.VISIBLE);
                fragment.binding.timelineLayout.setVisibility(View.GONE);
                fragment.binding.landToolLayout.setVisibility(View.VISIBLE);
                fragment.binding.landToolLayout2.setVisibility(View.VISIBLE);

                // Live-only controls are hidden for cloud clips so they cannot be used on recorded
                // video.
                fragment.binding.liveControlLayout.setVisibility(View.GONE);
                fragment.binding.ptzLeftImage.setVisibility(View.GONE);
                fragment.binding.landLiveToolLayout.setVisibility(View.GONE);
                fragment.binding.nextImage.setVisibility(View.GONE);
                break;
            // All-day cloud and SD playback share one layout: timeline and playback controls
            // visible, progress bar and live tools hidden.
            case CLOUD_ALL_DAY_PLAY:
            case SD_PLAYTYPE:
                fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                fragment.binding.playbackControlLayout.setVisibility(View.VISIBLE);
                fragment.binding.timelineLayout.setVisibility(View.VISIBLE);
                fragment.binding.landToolLayout.setVisibility(View.VISIBLE);
                fragment.binding.landToolLayout2.setVisibility(View.VISIBLE);

                fragment.binding.liveControlLayout.setVisibility(View.GONE);
                fragment.binding.ptzLeftImage.setVisibility(View.GONE);
                fragment.binding.landLiveToolLayout.setVisibility(View.GONE);
                fragment.binding.nextImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Relabels both play-type indicators for the given type and then rebuilds the layout for the
     * current orientation; it shows the play-type layouts again after hidePlayTypeView.
     */
    public void updatePlayType(PlayType playType) {
        fragment.binding.playTypeLayout.setVisibility(View.VISIBLE);
        fragment.binding.playTypeLayout2.setVisibility(View.VISIBLE);
        // The playing indicator is only made visible here, never hidden.
        if (fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Playing) {
            fragment.binding.playingIndicator.setVisibility(View.VISIBLE);
        }
        Log.w(tag, "playType =" + playType);
        if (playType == PlayType.LIVE_PLAY) {
            fragment.binding.countText.setVisibility(View.VISIBLE);
            fragment.binding.tvPlayType.setText(R.string.real_time);
            fragment.binding.ivPlayType.setImageResource(R.drawable.ic_luxiang14x14);

            fragment.binding.tvPlayType2.setText(R.string.real_time);
            fragment.binding.ivPlayType2.setImageResource(R.drawable.ic_luxiang14x14);
        } else if (playType == PlayType.CLOUD_CLIPS_PLAY) {
            fragment.binding.countText.setVisibility(View.GONE);
            fragment.binding.tvPlayType.setText(R.string.record_cloud);
            fragment.binding.ivPlayType.setImageResource(R.drawable.ic_yunluxiang);
            fragment.binding.tvPlayType2.setText(R.string.record_cloud);
            fragment.binding.ivPlayType2.setImageResource(R.drawable.ic_yunluxiang);
        } else if (playType == PlayType.CLOUD_ALL_DAY_PLAY) {
            fragment.binding.countText.setVisibility(View.GONE);
            fragment.binding.tvPlayType.setText(R.string.record_cloud);
            fragment.binding.ivPlayType.setImageResource(R.drawable.ic_yunluxiang);
            fragment.binding.tvPlayType2.setText(R.string.record_cloud);
            fragment.binding.ivPlayType2.setImageResource(R.drawable.ic_yunluxiang);
        } else if (playType == PlayType.SD_PLAYTYPE) {
            fragment.binding.countText.setVisibility(View.GONE);
            // SD playback is labelled as SD card or eMMC depending on the product's local video
            // type; any type other than TYPE_SD gets the eMMC label.
            if(ProductFeature.get().getLocalVideoType()== LocalVideoType.TYPE_SD){
                fragment.binding.tvPlayType.setText(R.string.sd_record);
                fragment.binding.ivPlayType.setImageResource(R.drawable.ic_sdka_56);
                fragment.binding.tvPlayType2.setText(R.string.sd_record);
                fragment.binding.ivPlayType2.setImageResource(R.drawable.ic_sdka_56);
            }else {
                fragment.binding.tvPlayType.setText(R.string.record_emmc);
                fragment.binding.ivPlayType.setImageResource(R.drawable.ic_emmc_56);

                fragment.binding.tvPlayType2.setText(R.string.record_emmc);
                fragment.binding.ivPlayType2.setImageResource(R.drawable.ic_emmc_56);
            }
        }

        // Layout is chosen by the fragment's stored orientation, so that value must be current
        // before this call.
        if (fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandView();
        } else {
            showPortraitView();
        }
    }


    /**
     * Sets the background of the cloud tip icon view, not of a bar.
     */
    public void setTopBarBackground(int resId) {
        fragment.binding.ivYunTipIcon.setBackgroundResource(resId);
    }

    /**
     * Portrait layout: shows the preset panel and the enter-fullscreen icon, picks the panels per
     * play type, then hides every landscape-only tool.
     */
    public void showPortraitView() {
        fragment.binding.presetPanel.setVisibility(View.VISIBLE);
        fragment.binding.landControlLayout.setVisibility(View.GONE);
        fragment.binding.controlLayout.setVisibility(View.VISIBLE);
        fragment.binding.playImage.setVisibility(View.VISIBLE);
        fragment.binding.playImage.setImageResource(R.drawable.ic_quanping_on);
        switch (fragment.player.getPlayType()) {
            case LIVE_PLAY:
                fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                fragment.binding.playbackControlLayout.setVisibility(View.INVISIBLE);
                fragment.binding.timelineLayout.setVisibility(View.GONE);
                fragment.binding.ptzLeftImage.setVisibility(View.VISIBLE);
                fragment.binding.liveControlLayout.setVisibility(View.VISIBLE);
                break;
            case CLOUD_CLIPS_PLAY:
                Log.w(tag, "showPortraitView ProductFeature.get().isOwnerDevice()=" + ProductFeature.get().isOwnerDevice());
                if (ProductFeature.get().isOwnerDevice()) {
                    if (VelravikApplication.getInstance().getCloudItem(fragment.deviceId).isOpened()) {
                        if (!ProductFeature.get().hasJsonRecListCompatible()) {
                            fragment.binding.progressLayout.setVisibility(View.VISIBLE);
                            fragment.binding.tvCurrentTime.setText(PlayerUtils.formatTime(fragment.currentTimeMs));
                            fragment.binding.tvTotalTime.setText(PlayerUtils.formatTime(fragment.clipTimeLen));
                            fragment.binding.seekBar.setMax(100);
                            Log.w(tag, "showPortraitView mIjkPlayerFragment.mProgressPostion=" + fragment.errorCount);
                            if (fragment.errorCount != 0) {
                                fragment.binding.seekBar.setProgress(fragment.errorCount);
                            }
                        }
                    } else {
                        if (fragment.playStatus.getPlayState() == PlaybackStatus.PlayState.Playing) {
                            fragment.binding.cloudHintPortrait.setVisibility(View.VISIBLE);
                        }
                        fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                }
                fragment.binding.playbackControlLayout.setVisibility(View.VISIBLE);
                fragment.binding.timelineLayout.setVisibility(View.GONE);
                fragment.binding.ptzLeftImage.setVisibility(View.GONE);
                fragment.binding.liveControlLayout.setVisibility(View.GONE);
                break;
            case CLOUD_ALL_DAY_PLAY:
            case SD_PLAYTYPE:
                fragment.binding.progressLayout.setVisibility(View.INVISIBLE);
                fragment.binding.playbackControlLayout.setVisibility(View.VISIBLE);
                fragment.binding.ptzLeftImage.setVisibility(View.GONE);
                fragment.binding.liveControlLayout.setVisibility(View.GONE);
                fragment.binding.timelineLayout.setVisibility(View.VISIBLE);
                break;
        }
        // These resets run after the switch for every play type, so leaving landscape always hides
        // the landscape toolbars and the rocker view.
        fragment.binding.landToolLayout.setVisibility(View.GONE);
        fragment.binding.landLiveToolLayout.setVisibility(View.GONE);
        fragment.binding.landToolLayout2.setVisibility(View.GONE);
        fragment.binding.nextImage.setVisibility(View.GONE);
        // Tag 0 together with the default icon puts the next button back in its initial state.
        fragment.binding.nextImage.setTag(0);
        fragment.binding.nextImage.setImageResource(R.drawable.ic_yaokong2);
        fragment.binding.rockerView.setVisibility(View.GONE);
    }

    /**
     * Created on the first enable and kept afterwards, including after monitoring is turned off,
     * so it is reused.
     */
    public TrafficMonitorHelper trafficHelper;

    /**
     * Turns the traffic counter on or off; enabling attaches the helper to the given player and
     * starts monitoring this device with a listener bound to this helper.
     */
    public void updateTrafficMonitor(boolean value, IjkVideoPresenter player) {
        if (value) {
            fragment.binding.countText.setVisibility(View.VISIBLE);
            // An existing helper is stopped before it is started again, so repeated enables never
            // leave two monitors running for the device.
            if (trafficHelper == null) {
                trafficHelper = new TrafficMonitorHelper(fragment.getContext(), fragment.deviceId);
            } else {
                trafficHelper.stopMonitor(fragment.deviceId);
            }
            // The player is given the helper before monitoring starts.
            player.getPlayerHelper().setTrafficMonitor(trafficHelper);
            trafficHelper.startMonitor(fragment.deviceId, new TrafficMonitorListener(this));
        } else {
            // Disabling before any enable has no helper to stop and only hides the counter.
            if(trafficHelper!=null){
                trafficHelper.stopMonitor(fragment.deviceId);
            }
            fragment.binding.countText.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the bitrate popup under the given anchor: a second call while it is showing
     * dismisses it.
     */
    public void showQualityPopup(View v) {
        if (bitratePopup == null) {
            String[] bitrateTexts = fragment.getContext().getResources().getStringArray(ProductFeature.get().getBitrateTexts());
            int[] bitrateValues = fragment.getContext().getResources().getIntArray(ProductFeature.get().getBitrateValues());
            // Items pair each bitrate value with the text at the same position in the two resource
            // arrays chosen by ProductFeature.
            bitratePopup = new VideoQualityListPopup(fragment.getContext(), VideoQualityListPopup.buildItems(bitrateValues, bitrateTexts));
            bitratePopup.setListener(new VideoQualityItemClickListener(this));
        }
        if (bitratePopup.isShowing()) {
            bitratePopup.dismiss();
        } else {
            showPopWindow(bitratePopup, v);
        }
    }

    /**
     * Landscape places the popup at absolute screen coordinates taken from the anchor; portrait
     * drops it down from the anchor with fixed dp offsets.
     */
    public void showPopWindow(PopupWindow popupWindow, View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        if (fragment.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Example at 1 px per dp: anchor at (500, 300) and popup height 200 gives x = 500 - 40
            // = 460 and y = 300 - 200 + 42 = 142.
            int locationX = location[0] - DimenUtil.dpToPx(40f);
            int locationY = location[1] - popupWindow.getHeight() + DimenUtil.dpToPx(42f);
            Log.d(tag, "showPopWindow, land, locationX=" + locationX + ", locationY=" + locationY);
            popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, locationX, locationY);
        } else {
            // Offset works out to -61 dp horizontally and -42 dp vertically from the anchor's
            // drop-down position.
            int locationX = -DimenUtil.dpToPx(96f) + DimenUtil.dpToPx(35f);
            int locationY = -DimenUtil.dpToPx(42f);
            Log.d(tag, "showPopWindow, locationX=" + locationX + ", locationY=" + locationY);
            PopupWindowCompat.showAsDropDown(popupWindow, anchorView, locationX, locationY,
                    Gravity.START);
        }
    }




    /**
     * Only the top padding of the interaction layout changes; left, right and bottom are always 0.
     */
    public void changeInteractionViewPadding(boolean landScape, boolean titleVisible) {
        Log.d(tag, "changeInteractionViewPadding, isLandScape=" + landScape + ", isTitleVisible="
                + titleVisible);
        int statusBarHeight = com.garviza.video.plugin.c314.zip.StatusBarUtil.getStatusBarHeight();

        // With a visible title both orientations use 1 dp; without it landscape uses 8 dp and
        // portrait the status bar height.
        if (landScape) {
            if (titleVisible) {
                fragment.binding.llInteraction.setPadding(0, ScreenUtils.dip2px(BaseApplication.appContext, 1), 0, 0);
            } else {
                fragment.binding.llInteraction.setPadding(0, ScreenUtils.dip2px(BaseApplication.appContext, 8), 0, 0);
            }
        } else {
            if (titleVisible) {
                fragment.binding.llInteraction.setPadding(0, ScreenUtils.dip2px(BaseApplication.appContext, 1), 0, 0);
            } else {
                fragment.binding.llInteraction.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Runs the completion listener right away when there is no activity or no recording or talk in
     * progress; otherwise it shows a yes/no dialog and leaves the continuation to
     * TipDialogClickListener.
     */
    public void confirmExit(com.garviza.video.plugin.c314.test.listener.CompletionListener completionListener) {
        Log.w(tag, "mPlayStatus.isRecoring()=" + fragment.playStatus.isRecording() + ",mPlayStatus.isTalking()=" + fragment.playStatus.isTalking());
        if (fragment.getActivity() != null
                && (fragment.playStatus.isRecording() || fragment.playStatus.isTalking())) {
            // Any open tip dialog is dismissed first so that only one dialog shows at a time.
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            tipDialog = CommonDialog2.create(fragment.getActivity())
                    .setCancelText(R.string.no)
                    .setOkText(R.string.yes)
                    .setListener(new TipDialogClickListener(this, completionListener));
            // Recording takes priority: if both recording and talking are active, the recording
            // warning is the title.
            if (fragment.playStatus.isRecording()) {
                tipDialog.setTitleText(R.string.record_break_tip);

            } else if (fragment.playStatus.isTalking()) {
                tipDialog.setTitleText(R.string.talk_break_tip);

            }
            tipDialog.show();

        } else {
            // The continuation runs synchronously on this path, before confirmExit returns.
            completionListener.onComplete();
        }

    }

    /**
     * Returns the resource string, or an empty string when the fragment has no context.
     */
    @NonNull
    public String getStringSafe(int stringResId){
        Context ctx = fragment.getContext();
        if(ctx == null) {
            Log.w(tag, "getStringSafe, ctx == null");
            return "";
        }
        return ctx.getString(stringResId);
    }

    /**
     * Requires API 23 because the tip colour is resolved through Context.getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showYunExpireTip(List<DeviceCVRInfo> infoList, boolean vip) {
        // Non-VIP users with at least one service entry get the date checks; an empty or null
        // list, or a VIP user, clears probationShown and hides the panel.
        if (infoList != null && infoList.size() > 0 && !vip) {
            for (DeviceCVRInfo info : infoList) {
                Log.w(tag, "yunFuWuDaoqi info= " + info.toString());
            }
            // Only the last entry in the list supplies the expiry time and probation flag.
            long serviceExpireTimeSecond = infoList.get(infoList.size() - 1).getServiceExpireTimeSecond();
            boolean probationService = infoList.get(infoList.size() - 1).isProbationService();
            infoList.get(infoList.size() - 1).isAttributeService();

            Log.w(tag, "yunFuWuDaoqi 免费 probationService= " + probationService + ",opencloud=" + VelravikApplication.getInstance().getVipUser());
            Log.w(tag, "yunFuWuDaoqi 免费 probationService= " + probationService + ",opencloud=" + VelravikApplication.getInstance().getVipUser());

            long lastShowYunExpiresTime = YunfuwuConfig.getLastShowTime(fragment.deviceId);
            long current = System.currentTimeMillis();
            // A calendar-day difference of 0 means the tip was already shown today, so the panel
            // is hidden whatever the expiry state.
            float showDiff = TimeDiffUtil.calendarDayDiff(lastShowYunExpiresTime, current);
            if (showDiff == 0) {
                Log.w(tag, "yunFuWuDaoqi lastShowYunExpiresTime= " + lastShowYunExpiresTime + " 今天已经show过了");
                if (probationService) {
                    probationShown = true;
                } else {
                    Log.w(tag, "yunFuWuDaoqi infoList null ");
                    probationShown = false;
                    fragment.binding.speedPanel.setTag(1);
                }
                setYunControlVisible(false);
            } else {
                // Expiry is stored in seconds; multiplying by 1000 puts it in the same
                // milliseconds unit as current.
                long expires = serviceExpireTimeSecond * 1000L;
                // The bands below read diff as: above 7 hidden, above 6 up to 7 warning, above 1
                // up to 6 hidden, above 0 up to 1 warning, 0 or below the closed tip.
                float diff = TimeDiffUtil.dayDiff(current, expires);
                if (probationService) {
                    probationShown = true;
                    Log.w(tag, "免费模式 今天没 show 过 还有 " + diff + " 天过期");
                    // Example: diff 6.5 shows the warning, diff 3 hides the panel, and diff 0.5
                    // shows the warning again.
                    if (diff > 7) {
                        setYunControlVisible(false);
                    } else {
                        if (diff > 6) {
                            showYunDismissTip(R.string.yuntiyan_is_closeing, R.color.yunfuwu_desc, R.string.yun_open, R.drawable.ic_tips01);
                        } else {

                            if (diff > 1) {
                                setYunControlVisible(false);
                            } else {
                                if (diff > 0) {
                                    showYunDismissTip(R.string.yuntiyan_is_closeing, R.color.yunfuwu_desc, R.string.yun_open, R.drawable.ic_tips01);
                                } else {
                                    // Once expired, the closed tip is shown only if the day
                                    // difference from expiry to the last show time is 0 or below.
                                    float gap = TimeDiffUtil.dayDiff(expires, lastShowYunExpiresTime);
                                    Log.w(tag, " 已过期状态下,上一次展示过的时间和云端云端时间差 " + gap + " （大于0表明在过期之后展示过，可以不展示）");
                                    if (gap <= 0) {
                                        showYunDismissTip(R.string.yuntiyan_is_close, R.color.red, R.string.yun_open, R.drawable.ic_tips02);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The paid path uses the same bands as probation but other strings:
                    // yun_is_closing with yun_xufei as the warning, and yun_is_close with yun_open
                    // once closed.
                    Log.w(tag, "付费模式 今天没 show 过 还有 " + diff + " 天过期");
                    if (diff > 7) {
                        setYunControlVisible(false);
                    } else {
                        if (diff > 6) {
                            showYunDismissTip(R.string.yun_is_closing, R.color.yunfuwu_desc, R.string.yun_xufei, R.drawable.ic_tips01);
                        } else {
                            if (diff > 1) {
                                setYunControlVisible(false);
                            } else {
                                if (diff > 0) {
                                    showYunDismissTip(R.string.yun_is_closing, R.color.yunfuwu_desc, R.string.yun_xufei, R.drawable.ic_tips01);
                                } else {
                                    float gap = TimeDiffUtil.dayDiff(expires, lastShowYunExpiresTime);
                                    Log.w(tag, " 已过期状态下,上一次展示过的时间和云端云端时间差 " + gap + " （大于0表明在过期之后展示过，可以不展示）");
                                    if (gap <= 0) {
                                        showYunDismissTip(R.string.yun_is_close, R.color.red, R.string.yun_open, R.drawable.ic_tips02);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Covers the null list, the empty list and VIP users alike.
            Log.w(tag, "yunFuWuDaoqi infoList null ");
            probationShown = false;
            setYunControlVisible(false);
        }
    }

    /**
     * Single place that keeps the panel's visibility, its tag and yunControlVisible in step: tag 0
     * with visible, tag 1 with gone.
     */
    public void setYunControlVisible(boolean yunControl) {
        Log.w(tag, "setRlYunControl iscontrol " + yunControl);
        yunControlVisible = yunControl;
        if (yunControlVisible) {
            fragment.binding.speedPanel.setTag(0);
            fragment.binding.speedPanel.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.speedPanel.setTag(1);
            fragment.binding.speedPanel.setVisibility(View.GONE);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showYunDismissTip(int showStringResId, int colorResId, int yunDaoqiTipResId, int iconResId) {

        // Stores the current time under the device key plus SHOW_TIME_SUFFIX in the YUN_DISMISS
        // store before the banner is updated.
        LocalFileUtil.putValue("YUN_DISMISS", DeviceIdUtil.getDeviceKey(fragment.deviceId) + YunfuwuConfig.SHOW_TIME_SUFFIX, System.currentTimeMillis());
        setTipText(getStringSafe(showStringResId), fragment.getActivity().getColor(colorResId));
        setTitleText((getStringSafe(yunDaoqiTipResId)));
        // Runs after setTipText, so the icon passed in here replaces the one setTipText picked for
        // the same view.
        setTopBarBackground(iconResId);
        setYunControlVisible(true);
    }

    /**
     * Sets the banner's button-style title text.
     */
    public void setTitleText(String text2Show) {
        fragment.binding.tvYunTitle.setText(text2Show);
    }

    public void setTipText(String text2Show, int color) {
        fragment.binding.tvYunTip.setText(text2Show);
        fragment.binding.tvYunTip.setTextColor(color);
        // Picks the tip icon by comparing the passed colour value with the R.color.red resource
        // id.
        if(color==R.color.red){
            fragment.binding.ivYunTipIcon.setBackgroundResource(R.drawable.ic_tips02);
        }else {
            fragment.binding.ivYunTipIcon.setBackgroundResource(R.drawable.ic_tips01);
        }
    }
}
