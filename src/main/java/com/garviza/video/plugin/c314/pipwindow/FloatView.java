/*
 * Shows a device's live video in a floating overlay window that the user can drag. The window is
 * added straight to the WindowManager, with close, full-screen, pause and sound buttons laid over
 * the player. getInstance closes any previous window and builds a new one, the caller sets a
 * listener, then show() adds the overlay and registers three broadcast receivers. startVideo()
 * passes the device id to the PlayPresenterImpl controller, which drives the SPlayer and reports
 * states back through showFileAt; that method sets the shared playing flag, which gates the pause,
 * sound and control-toggle actions. MobilePlayPresenter reports network switches, and on mobile
 * data playback stops until the user confirms. Taps and drags are handled in onTouchEvent by
 * hit-testing child bounds; closeView() removes the window and unregisters the receivers.
 */
package com.garviza.video.plugin.c314.pipwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.velravik.cloud.util.DisplayUtil;
import com.velravik.player.DensityUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.PlayState;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.playback.view.PlayerControl;
import com.zendanor.video.cloudsd.presenter.PlayPresenterImpl;
import com.zendanor.video.device.view.DeviceSettingsView;
import com.zendanor.video.device.view.PlaybackView;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.util.NetworkType;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;

/**
 * 悬浮画中画窗口，播放设备实时视频
 */

public class FloatView extends LinearLayout implements PlaybackView, DeviceSettingsView, NetSwitchListener {

    private static final String TAG = "FloatView";

    // 窗口大小
    private static final int WIDTH_DP = 240;
    /**
     * 240 by 135 dp is a 16:9 box, the same ratio startVideo gives the player; show() and
     * updatePlayerSize both size the window and player from these two values.
     */
    private static final int HEIGHT_DP = 135;
    // 窗口边距
    private static final int MARGIN_LEFT_DP = 16;
    /**
     * show() subtracts MARGIN_LEFT_DP from the right edge, so it sets the gap to the right side.
     * With a 1080 px screen, a 720 px window and a 48 px margin, x = 1080 - 720 - 48 = 312.
     */
    private static final int MARGIN_BOTTOM_DP = 16;

    /**
     * Holds the current window; getInstance closes the previous one before replacing it, and
     * closeView stops video through this reference.
     */
    private static FloatView instance;
    private WindowManager windowManager;
    /**
     * Created in show(); until then it is null, and the drag code in onTouchEvent moves its x and
     * y.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Set through setListener; onTouchEvent dispatches button clicks only when it is non-null.
     */
    FloatViewListener listener;

    /**
     * voipReceiver and closeReceiver are both VoipCallReceiver instances, each registered for one
     * action; the receiver class itself checks both actions.
     */
    private VoipCallReceiver voipReceiver;
    private VoipCallReceiver closeReceiver;

    private ScreenOffReceiver screenReceiver;

    RelativeLayout floatParent;
    RelativeLayout playerLayout;
    SPlayer player;
    private LinearLayout dataTrafficLayout;
    private RelativeLayout mobilePlayLayout;
    private ImageView autoImage;
    private RelativeLayout autoLayout;

    Context context;
    ImageView deleteButton;
    ImageView pipButton;
    ImageView pauseButton;
    ImageView voiceButton;
    LinearLayout loadFailedLayout;
    /**
     * True from show() until closeView(); it keeps closeView from removing the window twice, and
     * the screen-off receiver acts only while it is set.
     */
    private boolean shown;
    /**
     * Set only by showFileAt, true only for RUNNING; pause, sound and control toggling all read
     * it.
     */
    private boolean playing;
    /**
     * Starts muted; setOpenAudio inverts it, and switchVoiceStatus flips it and saves it.
     */
    private boolean muted = true;
    /**
     * Compared with raw screen-pixel distances, not dp.
     */
    private static final float TOUCH_SLOP = 5;
    private float downRawX;
    private float downRawY;
    float touchRawX;
    float touchRawY;
    private boolean dragging = false;
    int dragCount;
    private boolean openAudio = false;
    /**
     * Reread on every press so the drag clamp uses the current screen size after a rotation.
     */
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Down time of the press already handled in onInterceptTouchEvent; onTouchEvent returns
     * handledDownResult for a down with the same time.
     */
    private long handledDownTime = -1;
    private boolean handledDownResult;

    private boolean autoPlay = false;
    /**
     * Static, so it outlives an instance; getInstance(context, uid), startVideo and the network
     * callbacks all use this single value.
     */
    private static String deviceUid;
    /**
     * True after startVideo, reset by onSwitchToMobile; decides whether pause and sound buttons
     * show and whether pause and play also reset or refresh the controller.
     */
    public boolean videoStarted = false;
    private boolean fullScreenRequested = false;
    /**
     * Set after a press on the picture or the close button; the next press within 300 ms counts as
     * a double click.
     */
    private long lastClickTime;

    PlayerControl playerController;
    private MobilePlayPresenter presenter;

    private NetworkType networkType;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called by the controller on each state change. Only RUNNING gives the stop icon, so STARTING
     * shows the start icon while the player is already visible.
     */
    @Override
    public void showFileAt(final String deviceId, final PlayState state) {
        LogUtil.d(TAG, "showVideoState, state: " + state);
        playing = state == PlayState.RUNNING;
        pauseButton.setImageResource(playing ? R.drawable.icon_stop_special : R.drawable.icon_start);

        switch (state) {
            case STARTING:
            case STARTED:
            case RUNNING:
                player.setVisibility(VISIBLE);
                loadFailedLayout.setVisibility(GONE);
                playerLayout.setBackgroundResource(0);
                break;
            case TIME_OUT:
            case START_FAIL:
            case DIS_CONNECTED:
            case OTHER_ERROR:
                player.setVisibility(GONE);
                loadFailedLayout.setVisibility(VISIBLE);
                pipButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                // On failure only close and full-screen stay usable; pause and sound stay
                // INVISIBLE and keep their layout space, and isClickOn ignores them.
                pauseButton.setVisibility(INVISIBLE);
                voiceButton.setVisibility(INVISIBLE);
                playerLayout.setBackgroundResource(R.drawable.video_default_diagram);
                break;
            // Other states leave the layout as it is, though the pause icon above has already been
            // updated.
            default:
                break;
        }
    }

    @Override
    public void showFile(PlayState state) {
        LogUtil.d(TAG, "showAudioState, state = " + state);
    }

    @Override
    public void hideFile(PlayState state) {
    }

    @Override
    public void onResult(String deviceId, int mess) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showOptions(int itemIndex, String[] options) {

    }

    @Override
    public void showFileWithPath(PlayState state, String path) {

    }

    @Override
    public void showFileWithPathAndName(PlayState state, String path, String name) {

    }


    @Override
    public void showNoData() {

    }

    @Override
    public void onClear() {

    }

    public interface FloatViewListener {
        void onDoubleClick();

        void onClose();

        void onPipStopped();
    }

    /**
     * The constructor inflates the layout and builds both presenters, so every method can use
     * them, but nothing is on screen until show().
     */
    public FloatView(Context context) {
        super(context);
        this.context = context;

        // Inflating with a null root drops the root's layout attributes; addView then gives it
        // default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_float_window, null);
        deleteButton = view.findViewById(R.id.delete_window);
        pipButton = view.findViewById(R.id.iv_pip);
        pauseButton = view.findViewById(R.id.iv_pause_or_resume);
        voiceButton = view.findViewById(R.id.iv_voice);
        player = view.findViewById(R.id.float_player);
        floatParent = view.findViewById(R.id.layout_float_parent);
        playerLayout = view.findViewById(R.id.layout_float_player);
        loadFailedLayout = view.findViewById(R.id.huazhonghua_load_failed);
        dataTrafficLayout = view.findViewById(R.id.ll_liuliang);
        mobilePlayLayout = view.findViewById(R.id.mobile_play_rl);
        autoImage = view.findViewById(R.id.iv_item_auto);
        autoLayout = view.findViewById(R.id.iv_item_auto_rl);
        addView(view);

        // The controller gets this view as its callback target and the SPlayer to drive; its
        // states come back through showFileAt.
        playerController = new PlayPresenterImpl(this, DeviceCategory.ONLINE_IPC, player);
        presenter = new MobilePlayPresenter(this);

    }

    /**
     * Play and pause follow the last reported state. When videoStarted is true, only pause() or
     * restart() is called.
     */
    private void switchPlayerStatus() {
        LogUtil.d(TAG, "switchPlayerStatus");
        // playing is the last state showFileAt reported; this method does not change the icon,
        // which follows the next reported state.
        if (playing) {
            playerController.pause();
            // When startVideo has not run, pausing also resets the controller and playing also
            // refreshes it.
            if (!videoStarted) {
                playerController.resetState();
            }
        } else {
            playerController.restart();
            if (!videoStarted) {
                playerController.refresh();
            }
        }
    }

    /**
     * Clears the player's pip mode before the full-screen activity starts, then hands teardown of
     * this window to the listener's onClose.
     */
    private void switchToFullScreen() {
        LogUtil.d(TAG, "switchToFullScreen");
        player.setPip(false);
        fullScreenRequested = true;
        getContext().startActivity(new Intent(getContext(), SpecialVideoActivity.class));
        listener.onClose();
    }

    /**
     * Does nothing unless playing. It flips muted, applies it to the controller and the audio
     * helper, and then changes the icon.
     */
    private void switchVoiceStatus() {
        LogUtil.d(TAG, "switchVoiceStatus");
        if (!playing) {
            return;
        }

        muted = !muted;
        playerController.setMute(muted);
        com.garviza.video.plugin.c314.zip.AudioUtil.getInstance(BaseApplication.context).setMusicStatus(muted);

        if (muted) {
            playerController.resetState();
            voiceButton.setImageResource(R.drawable.icon_sound_off);
        } else {
            playerController.refresh();
            voiceButton.setImageResource(R.drawable.icon_sound_on);
        }
        // Stores the sound-on value under "IS_MUTING_" plus the converted uid: when muted becomes
        // false, true is stored.
        SharedPrefsHelper.putDefaultPref("IS_MUTING_" + DeviceIdUtil.convert(deviceUid), !muted);
    }

    /**
     * Ignored unless playing; a tap hides all four buttons, or shows close and full-screen plus
     * pause and sound only when video has been started.
     */
    private void toggleControls() {
        if (!playing) {
            return;
        }
        if (deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.GONE);
            pipButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            voiceButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            pipButton.setVisibility(View.VISIBLE);
            if (!videoStarted) {
                pauseButton.setVisibility(View.INVISIBLE);
                voiceButton.setVisibility(View.INVISIBLE);
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fits the player and its container to the fixed dp box and tells the player the screen size;
     * show() and onConfigurationChanged both call it, so a rotation recomputes it.
     */
    private void updatePlayerSize() {
        ViewGroup.LayoutParams playerLayoutParams = playerLayout.getLayoutParams();
        ViewGroup.LayoutParams splayerParams = player.getLayoutParams();

        float playerWidth = DisplayUtil.dip2px(getContext(), WIDTH_DP);
        float playerHeight = DisplayUtil.dip2px(getContext(), HEIGHT_DP);

        float realScreenWidth = DensityUtil.getScreenWidth(getContext());
        float realScreenIntegral = DensityUtil.getScreenHeight(getContext());

        LogUtil.d(TAG, "player width=" + playerWidth + ";player height=" + playerHeight);
        LogUtil.d(TAG, "screen width=" + realScreenWidth + ";screen height=" + realScreenIntegral);
        // The arguments go height first: player height, player width, screen height, screen width.
        player.setProportionAndUpdate((int) playerHeight, (int) playerWidth, (int) realScreenIntegral, (int) realScreenWidth);

        playerLayoutParams.width = (int) playerWidth;
        splayerParams.width = (int) playerWidth;
        splayerParams.height = (int) playerHeight;
        playerLayoutParams.height = (int) playerHeight;
        player.setLayoutParams(splayerParams);
        playerLayout.setLayoutParams(playerLayoutParams);
    }

    /**
     * Stopping the presenter and disallowing mobile play happen on every call; removing the window
     * and unregistering receivers happen only while shown, so a second call skips them.
     */
    public void closeView() {
        presenter.stop();
        presenter.setAllowMobilePlay(false);
        if (shown) {
            shown = false;
            // Stops video through the static instance, not through this.
            instance.stopVideo();

            windowManager.removeView(instance);
            if (voipReceiver != null) {
                BroadcastReceiver broadcastReceiver = voipReceiver;
                VelravikApplication.getInstance().getContext().unregisterReceiver
                        (broadcastReceiver);
                LogUtil.d(TAG, "closeView, unregister voip call");
            }
            if (closeReceiver != null) {
                BroadcastReceiver closeBroadcast = closeReceiver;
                VelravikApplication.getInstance().getContext().unregisterReceiver(closeBroadcast);
            }

            if (screenReceiver != null) {
                BroadcastReceiver screenBroadcast = screenReceiver;
                VelravikApplication.getInstance().getContext().unregisterReceiver(screenBroadcast);
            }
        }
        // Nulling the receivers after unregistering keeps a later call from unregistering them
        // again.
        voipReceiver = null;
        closeReceiver = null;

        screenReceiver = null;
    }

    public boolean isAudioOpen() {
        return openAudio;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Order matters: the presenter subscribes and the player is sized before the window is added,
     * and the receivers are registered only after addView succeeds.
     */
    public void show() {
        Log.w(TAG, "show");
        presenter.subscribe();
        presenter.setAllowMobilePlay(true);
        dataTrafficLayout.setVisibility(GONE);
        updatePlayerSize();
        shown = true;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // From Android 8.0 an overlay window must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // The window never takes key focus, so keys go to the app underneath, while touches inside
        // it still arrive.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.alpha = 1.0f;
        // LEFT|TOP makes x and y offsets from the top-left corner, which the drag clamp in
        // onTouchEvent relies on.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.width = DisplayUtil.dip2px(getContext(), WIDTH_DP);
        layoutParams.height = DisplayUtil.dip2px(getContext(), HEIGHT_DP);

        // 窗口初始位置放在屏幕右下角，留出边距
        layoutParams.x = ScreenUtils.getScreenWidth(getContext()) - layoutParams.width - DisplayUtil.dip2px(getContext(), MARGIN_LEFT_DP);
        // Same as x: screen height minus window height minus the bottom margin.
        layoutParams.y = ScreenUtils.getScreenHeight(getContext()) - layoutParams.height - DisplayUtil.dip2px(getContext(), MARGIN_BOTTOM_DP);

        windowManager.addView(this, layoutParams);

        voipReceiver = new VoipCallReceiver();
        voipReceiver.setOwner(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.homevision.videocall.callstatus");
        // Registered with a permission, so only broadcasts from senders holding it are delivered;
        // the receiver uses the application context, and closeView unregisters it on that same
        // context.
        VelravikApplication.getInstance().getContext().registerReceiver(voipReceiver, intentFilter, "com.huawei.homevision.videocall.RECV_CALL_STATUS", null);
        LogUtil.d(TAG, "show, registerReceiver voip call broadcast");

        // Same receiver class, registered for the close action, which it handles by calling
        // closeView.
        closeReceiver = new VoipCallReceiver();
        closeReceiver.setOwner(this);
        IntentFilter closeFilter = new IntentFilter();
        closeFilter.addAction("com.fenravio.plugin.close_floatview");
        VelravikApplication.getInstance().getContext().registerReceiver(closeReceiver, closeFilter);

        // Turning the screen off closes the window, through closeView.
        screenReceiver = new ScreenOffReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        VelravikApplication.getInstance().getContext().registerReceiver(screenReceiver, screenFilter);
    }

    /**
     * Leaves full screen, unmutes and resets the controller; closeView calls it before removing
     * the window.
     */
    public void stopVideo() {
        playerController.setFullScreen(false);
        playerController.setMute(false);
        playerController.resetState();
        LogUtil.d(TAG, "stopVideo");
    }

    /**
     * videoStarted goes false, so toggleControls keeps pause and sound invisible, and the
     * data-traffic prompt waits for a press on mobilePlayLayout.
     */
    @Override
    public void onSwitchToMobile() {
        Log.w(TAG, "showNotifyView wifi  -->  mobile");
        networkType = NetworkType.NETWORK_MOBILE;
        videoStarted = false;
        // The controller is built in the constructor; the check guards a callback that arrives
        // before that.
        if (playerController != null) {
            playerController.resetState();
            playerController.onPause();
            playerController.setFullScreen(false);
        }
        dataTrafficLayout.setVisibility(VISIBLE);
        pauseButton.setVisibility(INVISIBLE);
        voiceButton.setVisibility(INVISIBLE);
        pipButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged, orientation: " + newConfig.orientation);

        // The fixed dp box is rescaled against the new screen width and height.
        updatePlayerSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.w(TAG, "onDetachedFromWindow");
        // An IllegalArgumentException thrown during detach is logged and swallowed, so it doesn't
        // propagate.
        try {
            super.onDetachedFromWindow();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "IllegalArgumentException e=" + e.getLocalizedMessage());
        }
    }

    /**
     * The down is handled here because a child may consume it before this view's onTouchEvent sees
     * it. The result and down time are stored so the same down is not handled again.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handledDownResult = onTouchEvent(ev);
                    handledDownTime = ev.getDownTime();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Returning true on move takes the gesture from the children, so later moves
                    // reach onTouchEvent and drag the window.
                    return true;

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception e=" + e.getLocalizedMessage());
            return false;
        }
        return false;
    }

    /**
     * Only ACTION_DOWN gets past the switch to the hit tests below, so buttons fire on press, not
     * release; moves drag the window and every other action returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press already handled from onInterceptTouchEvent is not handled a second time.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getDownTime() == handledDownTime) {
            return handledDownResult;
        }
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the pointer that pressed, so the move case ignores events whose indexed
                // pointer has a different id.
                activePointerId = event.getPointerId(event.getActionIndex());
                downRawX = touchRawX;
                downRawY = touchRawY;
                // 300ms 内再次按下视为双击
                if ((System.currentTimeMillis() - lastClickTime) < 300 && listener != null) {
                    listener.onDoubleClick();
                }
                dragging = false;
                displayMetrics = getResources().getDisplayMetrics();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId != event.getPointerId(event.getActionIndex()))
                    return true;
                // Once either axis passes the 5 px slop, dragging stays true for the rest of the
                // gesture, so smaller later steps also move.
                if (dragging || (Math.abs(touchRawX - downRawX) > TOUCH_SLOP || Math.abs(touchRawY - downRawY) > TOUCH_SLOP)) {
                    dragging = true;
                    // Moves by the step since the last event, then resets the baseline: a press at
                    // x 100 then a move to 108 adds 8, and the next move measures from 108.
                    layoutParams.x += (int) (touchRawX - downRawX);
                    layoutParams.y += (int) (touchRawY - downRawY);

                    downRawX = touchRawX;
                    downRawY = touchRawY;

                    // Keeps the window on screen: with widthPixels 1080 and a 720 px view, x is
                    // capped at 360 and floored at 0.
                    if (layoutParams.x > (displayMetrics.widthPixels - getWidth())) {
                        layoutParams.x = displayMetrics.widthPixels - getWidth();
                    } else if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    }

                    if (layoutParams.y > (displayMetrics.heightPixels - getHeight())) {
                        layoutParams.y = displayMetrics.heightPixels - getHeight();
                    } else if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    }
                    // Pushes the changed position to the window manager; without this the window
                    // would not move.
                    windowManager.updateViewLayout(this, layoutParams);
                }

                return true;
            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                return true;
            default:
                return true;
        }

        // Without a listener no button acts; the press counts only as a tap for double-click
        // timing.
        if (listener == null) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        // The first visible view whose bounds contain the press wins, so this order sets priority
        // when views overlap.
        if (isClickOn(event, deleteButton)) {
            LogUtil.d(TAG, "onTouchEvent, click delete btn");
            listener.onClose();
            com.garviza.video.plugin.c314.zip.AudioUtil.getInstance(BaseApplication.context).setMusicStatus(true);
            if (voipReceiver != null) {
                getContext().unregisterReceiver(voipReceiver);
                LogUtil.d(TAG, "closeView, unregister voip call");
            }
            if (closeReceiver != null) {
                getContext().unregisterReceiver(closeReceiver);
            }

            if (screenReceiver != null) {
                getContext().unregisterReceiver(screenReceiver);
            }
            // Closing records the tap time as well, then returns false.
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        if (isClickOn(event, pipButton)) {
            LogUtil.d(TAG, "onTouchEvent, click switch pip btn");
            switchToFullScreen();
            return true;
        }
        if (isClickOn(event, pauseButton)) {
            LogUtil.d(TAG, "onTouchEvent, click pause or resume btn");
            switchPlayerStatus();
            return true;
        }
        if (isClickOn(event, voiceButton)) {
            LogUtil.d(TAG, "onTouchEvent, click voice btn");
            switchVoiceStatus();
            return true;
        }

        // Toggles autoPlay and its checkbox image; the value is saved only when the user then
        // chooses to play on mobile data.
        if (isClickOn(event, autoLayout)) {
            LogUtil.d(TAG, "onTouchEvent, click iv_item_auto btn");
            autoPlay = !autoPlay;
            autoImage.setSelected(autoPlay);
            return true;
        }

        // Confirms playing on mobile data: it starts the stored device, swaps the prompt for the
        // controls and saves autoPlay only when it is true.
        if (isClickOn(event, mobilePlayLayout)) {
            LogUtil.d(TAG, "onTouchEvent,mobile_play_rl btn");
            startVideo(deviceUid);
            dataTrafficLayout.setVisibility(GONE);
            pauseButton.setVisibility(VISIBLE);
            voiceButton.setVisibility(VISIBLE);
            VelravikApplication.getInstance().setGuest(true);
            if(autoPlay){
                FileUtils.saveAutoPlay(deviceUid, autoPlay);
            }
            ToastUtil.showToast(BaseApplication.context, R.string.mobile_play_tip);
            return true;
        }
        // 如果点击按钮之外区域，就是点击画面
        LogUtil.d(TAG, "onSingleClick");
        toggleControls();
        // Only a press on the picture records the time; button presses that return true leave it
        // unchanged.
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Restarts playback with the static deviceUid and hides the data-traffic prompt.
     */
    @Override
    public void onSwitchToWifi() {
        Log.w(TAG, "showNotifyView mobile  -->  wifi");
        networkType = NetworkType.NETWORK_WIFI;
        startVideo(deviceUid);
        dataTrafficLayout.setVisibility(GONE);
        pauseButton.setVisibility(VISIBLE);
        voiceButton.setVisibility(VISIBLE);
    }

    /**
     * muted is the inverse of openAudio; startVideo reads it, so call this before startVideo for
     * it to take effect.
     */
    public void setOpenAudio(boolean openAudio) {
        this.openAudio = openAudio;
        this.muted = !openAudio;
    }

    /**
     * Serialized on the class: any existing window is closed before a new instance replaces it;
     * deviceUid keeps its previous value.
     */
    public static FloatView getInstance(Context context) {
        synchronized (FloatView.class) {
            if (instance != null)
                instance.closeView();
            instance = new FloatView(context);
            return instance;
        }
    }

    /**
     * Sets the shared deviceUid before replacing the instance the same way as the other overload.
     */
    public static FloatView getInstance(Context context, String uid) {
        deviceUid = uid;
        synchronized (FloatView.class) {
            if (instance != null)
                instance.closeView();
            instance = new FloatView(context);
            return instance;
        }
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public FloatView setListener(FloatViewListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the id and marks video started, then runs the controller sequence: data, prepare,
     * controls, refresh, then the current mute state.
     */
    public void startVideo(String deviceId) {
        LogUtil.d(TAG, "startVideo");

        deviceUid = deviceId;
        videoStarted = true;

        // 1.7777778 is 16/9, matching the 240 by 135 dp box.
        player.setAspectRatio(1.7777778F);
        player.initWindow(WindowMode.One, true);
        playerController.setData(deviceId);
        playerController.prepare();
        playerController.showControls();
        playerController.refresh();
        playerController.setMute(muted);

        if (muted) {
            voiceButton.setImageResource(R.drawable.icon_sound_off);
        } else {
            voiceButton.setImageResource(R.drawable.icon_sound_on);
            // The audio helper is told false only when sound is on; when muted, it is not touched
            // here.
            com.garviza.video.plugin.c314.zip.AudioUtil.getInstance(BaseApplication.context).setMusicStatus(false);
        }
    }

    /**
     * Tests the press against the button's bounds, edges included: with left 10 and right 58, x =
     * 58 still hits. getLeft and related values are relative to the button's parent, so this test
     * holds only where that parent starts at this view's origin.
     */
    boolean isClickOn(MotionEvent event, View btn) {
        if (null == btn) {
            Log.e(TAG, "isClickBtn, null view");
            return false;
        }
        // GONE and INVISIBLE views never match, so hidden controls can't be pressed.
        if (btn.getVisibility() != View.VISIBLE) {
            Log.i(TAG, "isClickBtn, invisible view");
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        int left = btn.getLeft();
        int right = btn.getRight();
        int top = btn.getTop();
        int bottom = btn.getBottom();

        if (x >= left && x <= right && y >= top && y <= bottom) {
            return true;
        }
        return false;
    }

    /**
     * Closes its owner on either of two actions; setOwner must be called first, or the broadcasts
     * do nothing.
     */
    class VoipCallReceiver extends BroadcastReceiver {

        FloatView owner;

        public void setOwner(FloatView owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String act = intent.getAction();
            LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: act = " + act);
            if ("com.huawei.homevision.videocall.callstatus".equalsIgnoreCase(act)) {
                int status = intent.getIntExtra("status", -1);
                LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: status = " + status);
                // Only a status extra of 3 closes the window; any other value, including the
                // default of -1, is ignored.
                if (status == 3) {
                    if (owner != null) {
                        owner.closeView();
                    }
                }
            } else if ("com.fenravio.plugin.close_floatview".equalsIgnoreCase(act)) {
                if (owner != null) {
                    owner.closeView();
                }
            }
        }
    }

    /**
     * Inner class, so closeView and shown refer to the enclosing FloatView.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            LogUtil.d(TAG, "ScreenStatusReceiver, action: " + action);
            // TextUtils.equals accepts a null action without throwing.
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF) && shown) {
                closeView();
            }
        }
    }
}
