/*
 * Shows one video stream in a draggable overlay window above other apps. create closes any
 * previous view held in the static instance field, records the stream id in the static videoUrl
 * and builds a new view. show then creates the player, adds the view to the WindowManager near the
 * bottom-right corner, and registers a network observer and broadcast receivers. close undoes
 * this, and is also reached from the full-screen button, the receivers and screen-off. Taps are
 * matched by hand in onTouchEvent against the bounds of each child button. Play and voice changes
 * arrive as PlaybackStatusRegistry callbacks and are posted to the UI thread.
 */
package com.garviza.video.plugin.playback.test;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.SpecialVideoActivity;
import com.garviza.video.plugin.c314.zip.AudioUtil;
import com.velravik.cloud.util.DisplayUtil;
import com.velravik.player.DensityUtil;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.view.DeviceSettingsView;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetworkLiveData;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.report.status.StatusListener;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;
import com.fenravio.libijkplayer.widget.IjkLoadingView;
import com.fenravio.libijkplayer.widget.ScaleTextureView;

import java.lang.ref.WeakReference;

/**
 * Acts as its own LifecycleOwner so NetworkLiveData can be observed from a plain view; show and
 * close move the lifecycle by hand.
 */
public class FloatIJKView extends LinearLayout implements DeviceSettingsView,
        StatusListener, LifecycleOwner {

    private static final String TAG = "FloatIJKView";

    /**
     * Public so ProgressHandler can drive its progress and hide it when loading gives up.
     */
    public final IjkLoadingView loadingView;
    /**
     * Receives the video frames; updatePlayerSize gives it the same pixel size as floatPlayer.
     */
    public final ScaleTextureView textureView;
    //正常小窗口
    ImageView deleteButton;// 关闭按钮
    ImageView pipButton;// 切换全屏按钮
    ImageView pauseButton;// 暂停|播放
    ImageView voiceButton;// 静音|出声
    RelativeLayout floatParent;
    RelativeLayout floatPlayer;

    RelativeLayout errorLayout;//加载失败
    /**
     * While this prompt is visible, the pause and voice taps do nothing and the auto-play and
     * mobile-play taps become active.
     */
    LinearLayout flowLayout;//流量消耗
    private RelativeLayout mobilePlayLayout; //流量播放

    ImageView autoIcon;
    RelativeLayout autoLayout;
    private TextView errorButton;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Raw screen coordinates of the last point the window was moved to; each drag step measures
     * its delta from here.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Latched true once a drag passes DRAG_THRESHOLD and cleared on the next ACTION_DOWN, so later
     * small moves keep dragging.
     */
    private boolean hasMoved = false;
    /**
     * True means sound on; the muting preference stores the inverse.
     */
    private boolean isOpenAudio = false;
    private DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    /**
     * Id of the finger that started the gesture, or -1 when no gesture is active.
     */
    private int activePointerId = -1;
    // 关闭事件接口
    FloatViewListener listener;
    /**
     * Set on each handled ACTION_DOWN; another DOWN within 600 ms is swallowed.
     */
    public long lastClickTime;
    /**
     * Only written when a DOWN runs to the end of its branch, so taps that return early don't
     * count toward a double tap.
     */
    private long lastTapTime;
    /**
     * False while onInterceptTouchEvent forwards a DOWN and true afterwards; the double-tap check
     * runs only on the forwarded pass.
     */
    private boolean downFromIntercept;
    private boolean isDueToInternetChange;
    /**
     * Two instances of the same receiver class: this one listens for the video-call status
     * broadcast, and callStatusReceiver for the close-floatview action.
     */
    private VoipCallReceiver voipReceiver ;
    private VoipCallReceiver callStatusReceiver;
    private ScreenOffReceiver screenReceiver;
    //播放器
    public IjkVideoPresenter player;
    /**
     * Checked by the retry tap; a null value skips the offline toast and retries.
     */
    NetType2 networkState;
    public PlaybackStatus.PlayState unusedVideoStatus;
    PlaybackStatus.VoiceState unusedStatus;
    public boolean isStartVideo = false;
    /**
     * Static, so every instance and the registry lookups share the stream id last set by create or
     * startVideo.
     */
    static String videoUrl;
    private boolean autoFlag = false;//自动播放标记位
    /**
     * Created in show, so show must run before getLifecycle or close depend on it.
     */
    private LifecycleRegistry lifecycleRegistry;
    /**
     * ProgressHandler raises progress by one per message until it reaches maxProgress, then
     * switches to the error layout.
     */
    public int progress = 0;
    public int maxProgress = 95;
    ProgressHandler progressHandler = new ProgressHandler(this);
    public static int PROGRESS_MSG = 1011;
    boolean isShowing;
    int unusedInt;

    /**
     * Screen size in pixels, filled by updatePlayerSize; it positions the window and clamps
     * dragging.
     */
    private float screenWidth = 0f, screenHeight = 0f;

    float touchRawX;
    float touchRawY;
    Context context;

    // 拖动阈值（像素）
    private static final float DRAG_THRESHOLD = 5f;
    private static final int VIEW_WIDTH = 240;
    private static final int VIEW_HEIGHT = 135;
    private static final int EDGE_MARGIN_X = 16;
    private static final int EDGE_MARGIN_Y = 16;

    /**
     * Callbacks the host receives from the tap handling in onTouchEvent.
     */
    public interface FloatViewListener {
        void onDoubleTap();
        void onDeleteRequested();
        void onMobileRequested();

    }

    /**
     * Inflates the layout with no parent and wraps it in this LinearLayout, keeping references to
     * the children whose visibility the class switches. No player exists until show.
     */
    public FloatIJKView(Context context) {
        super(context);
        this.context = context;
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(context).inflate(R.layout.layout_ijk_float_window, null);
        this.deleteButton = layout.findViewById(R.id.delete_window);
        this.pipButton = layout.findViewById(R.id.iv_pip);
        this.pauseButton = layout.findViewById(R.id.iv_pause_or_resume);
        this.voiceButton = layout.findViewById(R.id.iv_voice);
        this.textureView = layout.findViewById(R.id.surfaceview);
        this.loadingView = layout.findViewById(R.id.ijkloading_view);
        this.floatParent = layout.findViewById(R.id.layout_float_parent);
        this.floatPlayer = layout.findViewById(R.id.layout_float_player);
        this.errorLayout = layout.findViewById(R.id.rl_err_view);
        this.flowLayout = layout.findViewById(R.id.ll_liuliang);
        this.mobilePlayLayout = layout.findViewById(R.id.mobile_play_rl);
        this.autoIcon = layout.findViewById(R.id.iv_item_auto);
        this.autoLayout = layout.findViewById(R.id.iv_item_auto_rl);
        this.errorButton = layout.findViewById(R.id.tv_err_button);

        this.addView(layout);
        Log.w(TAG, "isOpenAudio=" + isOpenAudio);

    }


    /**
     * Reads the live state from the registry: Playing or Resume pauses, and any other state
     * resumes. The button icon is changed at once, without waiting for a callback.
     */
    private void togglePlayback() {
        Log.d(TAG, "switchPlayerStatus");
        if (PlaybackStatusRegistry.getInstance().getStatus(videoUrl).getPlayState() == PlaybackStatus.PlayState.Playing ||
                PlaybackStatusRegistry.getInstance().getStatus(videoUrl).getPlayState() == PlaybackStatus.PlayState.Resume) {
            player.onPause();
            pauseButton.setImageResource(R.drawable.icon_start);
            Log.d(TAG, "switchPlayerStatus pause");
        } else {
            player.onResume();
            pauseButton.setImageResource(R.drawable.icon_stop_special);
            Log.d(TAG, "switchPlayerStatus resume");
        }
    }

    /**
     * close runs first so the player is stopped and the window removed before the full-screen
     * activity starts.
     */
    private void openFullScreen() {
        LogUtil.d(TAG, "switchToFullScreen");
        close();
        Intent intent = new Intent(getContext(), SpecialVideoActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Acts only while playing or resumed. It flips isOpenAudio, pushes it to AudioUtil and the
     * player, then saves the inverse under "IS_MUTING_" plus the device id derived from videoUrl,
     * so true there means muted.
     */
    private void toggleVoice() {
        PlaybackStatus.PlayState playState = PlaybackStatusRegistry.getInstance().getStatus(videoUrl).getPlayState();
        Log.d(TAG, "switchVoiceStatus videoStatus=" + playState);
        if (playState == PlaybackStatus.PlayState.Playing ||
                playState == PlaybackStatus.PlayState.Resume) {
            isOpenAudio=!isOpenAudio;
            AudioUtil.getInstance(BaseApplication.appContext).setMusicStatus(isOpenAudio);

            Log.d(TAG, "switchVoiceStatus isOpenAudio=" + isOpenAudio);
            player.updateVoice(isOpenAudio);
            String prefKey = "IS_MUTING_" + DeviceIdUtil.getDeviceId(videoUrl);
            SharedPrefsHelper.putDefaultPref(prefKey, !isOpenAudio);
        }

    }

    /**
     * Shows or hides all four buttons together, using the delete button's visibility as the
     * current state; ignored unless playing or resumed.
     */
    private void toggleControls() {
        if (PlaybackStatusRegistry.getInstance().getStatus(videoUrl).getPlayState() == PlaybackStatus.PlayState.Playing ||
                PlaybackStatusRegistry.getInstance().getStatus(videoUrl).getPlayState() == PlaybackStatus.PlayState.Resume) {
            if (deleteButton.getVisibility() == View.VISIBLE) {
                deleteButton.setVisibility(View.GONE);
                pipButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                voiceButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                pipButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The player is fixed at 240x135 dp. In landscape (orientation 2) width and height are ordered
     * so width is the larger one: a reported 1080x1920 becomes 1920x1080.
     */
    private void updatePlayerSize() {
        ViewGroup.LayoutParams playerParams = this.floatPlayer.getLayoutParams();
        ViewGroup.LayoutParams surfaceParams = this.textureView.getLayoutParams();
        // dip2px scales by screen density; at density 2.0 the player is 480x270 px.
        float width = DisplayUtil.dip2px(getContext(), 240.0F);
        float height = DisplayUtil.dip2px(getContext(), 135.0F);

        // Cached here because show and onConfigurationChanged place the window from these values
        // right after this call.
        this.screenWidth = (float)DensityUtil.getScreenWidth(getContext());
        this.screenHeight = (float)DensityUtil.getScreenHeight(getContext());
        Log.w(TAG, "updatePlayerSize player width=" + width + ";player height=" + height);
        Log.w(TAG, "updatePlayerSize screen width=" + this.screenWidth + ";screen height=" + this.screenHeight);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            float temp = this.screenWidth;
            this.screenWidth = Math.max(temp, this.screenHeight);
            this.screenHeight = Math.min(temp, this.screenHeight);
        }

        playerParams.width = (int) width;
        playerParams.height = (int) height;
        surfaceParams.width = (int) width;
        surfaceParams.height = (int) height;
        // The texture and its container get the same size so the video fills the player area.
        textureView.setLayoutParams(surfaceParams);
        floatPlayer.setLayoutParams(playerParams);
    }

    /**
     * Resets the overlays, builds the player and window, and registers receivers; close must be
     * called to undo the registrations.
     */
    public void show() {
        this.flowLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.autoIcon.setVisibility(View.GONE);
        this.autoLayout.setVisibility(View.GONE);
        this.textureView.setVisibility(View.VISIBLE);
        lifecycleRegistry = new LifecycleRegistry(this);
        // The lifecycle is moved to CREATED before observing and then to RESUMED, which makes the
        // observer active so it gets network updates.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        NetworkLiveData.getInstance(context).observe(this, new NetworkStateObserver2(this));
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // A Surface is wrapped only if the texture already has one; otherwise null is handed to
        // the presenter.
        Surface surface = textureView.getSurfaceTexture() != null ? new Surface(textureView.getSurfaceTexture()) : null;
        this.player = new IjkVideoPresenter(this.context, videoUrl, this.textureView, surface, false);
        this.player.setFullScale(true);
        // Cleared so the next startVideo actually starts playback on this new player.
        this.isStartVideo = false;
        // Subscribes to play and voice callbacks for this stream; close removes the listener.
        PlaybackStatusRegistry.getInstance().getStatus(videoUrl).addListener(this);
        // Must run before x and y are computed below, which read screenWidth and screenHeight.
        this.updatePlayerSize();
        this.isShowing = true;
        this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; //系统提示型窗口，一般都在应用程序窗口之上
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        this.layoutParams.format = PixelFormat.RGBA_8888;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不可获得焦点
        this.layoutParams.alpha = 1.0f; //窗口透明度
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP; //悬浮窗口较Activity的重力 左上方
        this.layoutParams.width = DisplayUtil.dip2px(this.getContext(), 240.0F);  // 悬浮窗宽度参数
        this.layoutParams.height = DisplayUtil.dip2px(this.getContext(), 135.0F);
        // Anchors the window 16 dp from the bottom-right corner. Example: on a 1920x1080 px screen
        // at density 2.0, x = 1920 - 480 - 32 = 1408 and y = 1080 - 270 - 32 = 778.
        this.layoutParams.x = (int) this.screenWidth - this.layoutParams.width - DisplayUtil.dip2px(this.getContext(), 16.0F);
        this.layoutParams.y = (int) this.screenHeight - this.layoutParams.height - DisplayUtil.dip2px(this.getContext(), 16.0F);
        this.windowManager.addView(this,this.layoutParams); //刷新显示
        this.voipReceiver = new VoipCallReceiver();
        this.voipReceiver.setOwner(this);

        IntentFilter intentFilter = new IntentFilter("com.huawei.homevision.videocall.callstatus");
        // Registered with a broadcast permission, so only senders holding it can deliver the
        // call-status intent.
        this.getContext().registerReceiver(this.voipReceiver, intentFilter, "com.huawei.homevision.videocall.RECV_CALL_STATUS", null);
        LogUtil.d(TAG, "show, registerReceiver voip call broadcast");
        this.callStatusReceiver = new VoipCallReceiver();
        this.callStatusReceiver.setOwner(this);
        this.getContext().registerReceiver(this.callStatusReceiver, new IntentFilter("com.fenravio.plugin.close_floatview"));

        this.screenReceiver = new ScreenOffReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
        // Turning the screen off closes the overlay through ScreenOffReceiver.
        this.getContext().registerReceiver(this.screenReceiver, intentFilter2);
        setKeepScreenOn(true);
    }

    /**
     * Used when the network moves from Wi-Fi to mobile data. It stops playback and clears
     * isStartVideo so a later startVideo restarts. Play and voice are set INVISIBLE, so they keep
     * their layout space, and the data prompt and auto-play controls are shown.
     */
    public void showMobileView() {
        Log.w(TAG, "showMobileView wifi  -->  mobile");
        this.isStartVideo = false;
        if (this.player != null) {
            this.player.stopPlayback();
        }
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.voiceButton.setVisibility(View.INVISIBLE);
        this.deleteButton.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        this.pipButton.setVisibility(View.VISIBLE);
        this.flowLayout.setVisibility(View.VISIBLE);
        this.autoIcon.setVisibility(View.VISIBLE);
        this.autoLayout.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Used when the network returns to Wi-Fi; startVideo acts only if isStartVideo is false.
     */
    public void showNotifyView() {
        Log.w(TAG, "showNotifyView mobile  -->  wifi");
        this.startVideo(videoUrl);
        this.flowLayout.setVisibility(View.GONE);
        this.autoIcon.setVisibility(View.GONE);
        this.autoLayout.setVisibility(View.GONE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.voiceButton.setVisibility(View.VISIBLE);


    }


    /**
     * Stops playback outright rather than pausing it; close relies on this.
     */
    public void pausePlayer() {
        if (this.player != null) {
            player.stopPlayback();
        }
    }

    /**
     * Recomputes the screen size and moves the window back to the bottom-right corner, dropping
     * any drag position. It uses the view's current size, whereas show uses the layout width and
     * height.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w(TAG, "onConfigurationChanged, orientation: " + newConfig.orientation);
        this.updatePlayerSize();
        this.layoutParams.x = (int) this.screenWidth - getWidth() - DisplayUtil.dip2px(this.getContext(), 16.0F);
        this.layoutParams.y = (int) this.screenHeight - getHeight() - DisplayUtil.dip2px(this.getContext(), 16.0F);
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * A DOWN is passed straight to onTouchEvent so button hit-testing runs even when a child would
     * consume it; false still lets children receive it. Returning true for MOVE takes over the
     * gesture for dragging. If the DOWN then reaches onTouchEvent again, it returns early within
     * the 600 ms debounce when a listener is set.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int motionEventAction = ev.getAction();
        if (motionEventAction != MotionEvent.ACTION_DOWN) {
            return motionEventAction == MotionEvent.ACTION_MOVE;
        } else {
            this.downFromIntercept = false;
            this.onTouchEvent(ev);
            this.downFromIntercept = true;
            return false;
        }
    }

    /**
     * ACTION_DOWN does all tap handling by hit-testing children, ACTION_MOVE drags the window and
     * ACTION_UP ends the gesture.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int pointerIndex = event.getActionIndex();
         touchRawX = event.getRawX();
         touchRawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activePointerId = event.getPointerId(pointerIndex);
                this.lastTouchX = touchRawX;
                this.lastTouchY = touchRawY;
                // 双击检测
                if (!this.downFromIntercept && System.currentTimeMillis() - this.lastTapTime < 300L) {
                    if (this.listener != null) {
                        this.listener.onDoubleTap();
                    }
                }
                this.hasMoved = false;
                // 更新屏幕尺寸
                this.displayMetrics = this.getResources().getDisplayMetrics();
                if (this.listener != null) {
                    // Debounce example: a tap at t=1000 ms sets lastClickTime, and a tap at t=1400
                    // ms returns true with no action.
                    if (System.currentTimeMillis() - this.lastClickTime < 600L) {
                        return true;
                    }
                    this.lastClickTime = System.currentTimeMillis();
                    // Checked in order: delete, pip, pause, voice, auto-play (only under the data
                    // prompt), mobile play, error retry, then a plain tap that toggles the
                    // controls.
                    if (this.isTouchInView(event, this.deleteButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click delete btn");
                        if (this.deleteButton.getVisibility() == View.VISIBLE) {
                            // Music status is set to true before the host is asked to delete the
                            // window.
                            AudioUtil.getInstance(BaseApplication.appContext).setMusicStatus(true);
                            this.listener.onDeleteRequested();
                        }
                    } else if (this.isTouchInView(event, this.pipButton)) {
                        LogUtil.d(TAG, "onTouchEvent, click switch pip btn");
                        if (this.pipButton.getVisibility() == View.VISIBLE) {
                            this.openFullScreen();
                            return true;
                        }
                    } else {
                        if (this.isTouchInView(event, this.pauseButton)) {
                            if (this.pauseButton.getVisibility() == View.VISIBLE) {
                                LogUtil.d(TAG, "onTouchEvent, click pause or resume btn ll_liuliang.getVisibility()=" +
                                        this.flowLayout.getVisibility() + ",loadFailedLayout.getVisibility()=" + this.errorLayout.getVisibility());
                                // The tap is consumed even when the data prompt or error layout
                                // blocks the toggle.
                                if (this.flowLayout.getVisibility() != LinearLayout.VISIBLE && this.errorLayout.getVisibility() != View.VISIBLE) {
                                    this.togglePlayback();
                                }
                            }
                            return true;
                        }
                        if (this.isTouchInViewWithTag(event, this.voiceButton, "mVoiceIV")) {
                            if (this.voiceButton.getVisibility() == View.VISIBLE) {
                                LogUtil.d(TAG, "onTouchEvent, click voice btn");
                                if (this.flowLayout.getVisibility() != LinearLayout.VISIBLE && this.errorLayout.getVisibility() != View.VISIBLE) {
                                    this.toggleVoice();
                                }
                            }
                            return true;
                        }
                        if (this.flowLayout.getVisibility() == View.VISIBLE && this.isTouchInView(event, this.autoLayout)) {
                            LogUtil.d(TAG, "onTouchEvent, click iv_item_auto btn");
                            if (this.autoLayout.getVisibility() == View.VISIBLE) {
                                LogUtil.d(TAG, "onTouchEvent, click iv_item_auto btn 1111");
                                // Shown as the icon's selected state; it is saved only when the
                                // user picks mobile play.
                                this.autoFlag = !this.autoFlag;
                                this.autoIcon.setSelected(this.autoFlag);
                                return true;
                            }
                            if (this.flowLayout.getVisibility() != LinearLayout.VISIBLE && this.errorLayout.getVisibility() != View.VISIBLE) {
                                this.toggleControls();
                            }
                        } else {
                            // Starts playback over mobile data and hides the prompt. The auto flag
                            // is saved only when it is true, so false is never written.
                            if (this.flowLayout.getVisibility() == View.VISIBLE && this.isTouchInViewWithTag(event, this.mobilePlayLayout, "mobile_play_rl")) {
                                LogUtil.d(TAG, "onTouchEvent,mobile_play_rl btn");
                                this.isStartVideo = false;
                                startVideo(videoUrl);
                                this.flowLayout.setVisibility(View.GONE);
                                VelravikApplication.getInstance().setGuest(true);
                                if (this.autoFlag) {
                                    FileUtils.saveAutoPlay(videoUrl, this.autoFlag);
                                }
                                ToastUtil.showToast(BaseApplication.appContext, R.string.mobile_play_tip);
                                return true;
                            }

                            // Retry: if the last known network type is NOME, only a toast is
                            // shown; otherwise the player retries with startLiveAuto.
                            if (this.errorLayout.getVisibility() == View.VISIBLE && this.isTouchInView(event, this.errorButton)) {
                                if (this.networkState != null && this.networkState == NetType2.NOME) {
                                    ToastUtil.showToast(BaseApplication.appContext, R.string.net_error_msg);
                                    return true;
                                }
                                if (this.player != null) {
                                    this.player.startLiveAuto();
                                }
                                return true;
                            }

                            LogUtil.d(TAG, "onSingleClick");
                            if (this.flowLayout.getVisibility() != LinearLayout.VISIBLE && this.errorLayout.getVisibility() != View.VISIBLE) {
                                this.toggleControls();
                            }
                        }
                    }
                }
                this.lastTapTime = System.currentTimeMillis();
                // Returning false leaves the DOWN available to the child views.
                return false;

            case MotionEvent.ACTION_MOVE:
                // 仅处理当前活跃的手指
                if (this.activePointerId == event.getPointerId(event.getActionIndex())) {
                    // 拖动阈值检测
                    if (this.hasMoved ||
                            Math.abs(touchRawX - this.lastTouchX) > DRAG_THRESHOLD ||
                            Math.abs(touchRawY - this.lastTouchY) > DRAG_THRESHOLD) {
                        hasMoved = true;
                        // 计算移动增量
                        layoutParams.x += (int) (touchRawX - this.lastTouchX);
                        layoutParams.y += (int) (touchRawY - this.lastTouchY);
                        // 更新触摸坐标
                        this.lastTouchX = touchRawX;
                        this.lastTouchY = touchRawY;
                        // 边界检查
                        if (layoutParams.x > screenWidth - getWidth()) {
                            layoutParams.x = (int)screenWidth - getWidth();
                        } else if (layoutParams.x < 0) {
                            layoutParams.x = 0;
                        }
                        if (this.layoutParams.y > this.screenHeight - this.getHeight()) {
                            this.layoutParams.y = (int) this.screenHeight - this.getHeight();
                        } else if (this.layoutParams.y < 0) {
                            this.layoutParams.y = 0;
                        }
                        // 窗口布局更新
                        this.windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // 重置活跃指针
                this.activePointerId = -1;
                return true;

            default:
                return true;
        }
    }

    /**
     * Updates only the flag, AudioUtil and the icon; neither the player nor the muting preference
     * is changed here.
     */
    public void setOpenAudio(boolean isOpenAudio) {
        this.isOpenAudio = isOpenAudio;
        Log.w(TAG, "setOpenAudio isOpenAudio=" + this.isOpenAudio);
        AudioUtil.getInstance(BaseApplication.appContext).setMusicStatus(this.isOpenAudio);

        if (!this.isOpenAudio) {
            this.voiceButton.setImageResource(R.drawable.icon_sound_off);
        } else {
            this.voiceButton.setImageResource(R.drawable.icon_sound_on);
        }

    }

    /**
     * Moving the lifecycle to DESTROYED removes the NetworkLiveData observer. isShowing is cleared
     * before the window and receivers are torn down, so a second call, for example from a receiver
     * during teardown, skips that part.
     */
    public void close() {
        Log.d(TAG, "closeView");
        if (this.lifecycleRegistry != null) {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        if(PlaybackStatusRegistry.getInstance().getStatus(videoUrl) != null) {
            PlaybackStatusRegistry.getInstance().getStatus(videoUrl).removeListener(this);
        }

        if (this.isShowing) {
            this.isShowing = false;
            instance.pausePlayer();
            this.windowManager.removeView(instance);
            if (this.voipReceiver != null) {
                this.getContext().unregisterReceiver(this.voipReceiver);
                LogUtil.d(TAG, "closeView, unregister voip call");
            }

            if (this.callStatusReceiver != null) {
                this.getContext().unregisterReceiver(this.callStatusReceiver);
            }

            if (this.screenReceiver != null) {
                this.getContext().unregisterReceiver(this.screenReceiver);
            }
        }

        this.voipReceiver = null;
        this.callStatusReceiver = null;
    }

    /**
     * Handles both the call-status and the close-floatview broadcasts; setOwner must be called
     * before registration or the broadcasts are ignored.
     */
    class VoipCallReceiver extends BroadcastReceiver {
        FloatIJKView owner;

        VoipCallReceiver() {
        }

        public void setOwner(FloatIJKView view) {
            this.owner = view;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null) {
                String act = intent.getAction();
                LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: act = " + act);
                if ("com.huawei.homevision.videocall.callstatus".equalsIgnoreCase(act)) {
                    // A missing status extra yields -1, which never closes the window.
                    int status = intent.getIntExtra("status", -1);
                    LogUtil.d(TAG, "VoipCallBroadcastReceiver, voip call broadcast receive: status = " + status);
                    if (status == 3 && this.owner != null) {
                        this.owner.close();
                    }
                } else if ("com.fenravio.plugin.close_floatview".equalsIgnoreCase(act)) {
                    if (this.owner != null) {
                        this.owner.close();
                    }
                }
            }

        }
    }

    /**
     * Guarded by isStartVideo, so repeated calls do nothing until show, showMobileView or the
     * mobile-play tap clears it. The URL and flag are updated even when no player exists yet.
     */
    public void startVideo(String url) {
        Log.w(TAG, "startVideo isStartVideo=" + this.isStartVideo);
        if (!this.isStartVideo) {
            videoUrl = url;
            this.isStartVideo = true;
            if (this.player != null) {
                this.player.startLive(true);
            }
            if (!this.isOpenAudio) {
                this.voiceButton.setImageResource(R.drawable.icon_sound_off);
            } else {
                this.voiceButton.setImageResource(R.drawable.icon_sound_on);
                AudioUtil.getInstance(BaseApplication.appContext).setMusicStatus(false);
            }

        }
    }

    /**
     * The empty tag is only used in the log line.
     */
    boolean isTouchInView(MotionEvent event, View view) {
        return isTouchInViewWithTag(event, view, "");
    }


    /**
     * Compares the event's coordinates in this view with the child's bounds, edges included. A
     * touch inside the bounds of a child that isn't VISIBLE returns false.
     */
    boolean isTouchInViewWithTag(MotionEvent event, View view, String tag) {
        if (event.getX() >= (float) view.getLeft() && event.getX() <= (float) view.getRight() &&
                event.getY() >= (float) view.getTop() && event.getY() <= (float) view.getBottom()) {
            Log.d(TAG, "isClickBtnWithTag tag = " + tag + ",rs =" + (view.getVisibility() == View.VISIBLE));
            return view.getVisibility() == View.VISIBLE;
        } else {
            return false;
        }
    }

    @Override
    public void onVoiceTalkChanged(PlaybackStatus.VoiceState voiceState, PlaybackStatus.TalkState talkState, boolean isUnread) {
        // Posted to a view so the icon update runs on the main thread whichever thread reports the
        // change.
        this.voiceButton.post(new VoiceStatusRunnable(this, voiceState));
    }


    public boolean isAudioOpen() {
        return isOpenAudio;
    }

    public FloatIJKView setListener(FloatViewListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onResult(String msg, int actionId) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onVoiceEnabledChanged(boolean enabled) {
    }

    @Override
    public void onPlayModeChanged(PlayType playType) {
    }

    /**
     * Holds the view through a WeakReference so queued messages don't keep it alive. Each
     * PROGRESS_MSG adds one and reschedules itself after 160 ms until progress reaches
     * maxProgress. The next message then shows the error layout with only close and pip usable.
     * From 0 that takes 95 delays, about 15.2 s.
     */
    static class ProgressHandler extends Handler {

        WeakReference<FloatIJKView> viewRef;

        ProgressHandler(FloatIJKView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESS_MSG) {
                if (this.viewRef.get().progress < this.viewRef.get().maxProgress) {
                    this.viewRef.get().progress++;
                    this.viewRef.get().loadingView.setProgress(this.viewRef.get().progress);
                    this.viewRef.get().errorLayout.setVisibility(View.GONE);
                    this.sendEmptyMessageDelayed(PROGRESS_MSG, 160L);
                } else if (this.viewRef.get().progress >= 95) {
                    this.removeMessages(PROGRESS_MSG);
                    this.viewRef.get().loadingView.setVisibility(View.GONE);
                    this.viewRef.get().textureView.setVisibility(View.VISIBLE);
                    this.viewRef.get().errorLayout.setVisibility(View.VISIBLE);
                    this.viewRef.get().deleteButton.setVisibility(View.VISIBLE);
                    this.viewRef.get().pipButton.setVisibility(View.VISIBLE);
                    this.viewRef.get().pauseButton.setVisibility(View.INVISIBLE);
                    this.viewRef.get().voiceButton.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void onPlayStateChanged(PlaybackStatus.PlayState state) {
        if (state == null) {
            return;
        }
        // Null states are dropped; other states are posted so the UI changes happen on the main
        // thread.
        this.deleteButton.post(new VideoStatusRunnable(this, state));
    }
    /**
     * The view most recently built by create; close and getInstance go through it.
     */
    private static FloatIJKView instance;

    public static FloatIJKView getInstance() {
        return instance;
    }


    /**
     * Synchronized on the class so concurrent calls can't both keep a view. The previous view is
     * closed, which stops its player and removes its window, and videoUrl is set before the new
     * one is built. show must still be called on the result.
     */
    public static FloatIJKView create(Context context, String videoId) {
        synchronized (FloatIJKView.class) {
            if (instance != null) {
                instance.close();
            }
            videoUrl = videoId;
            instance = new FloatIJKView(context);
            return instance;
        }
    }

    /**
     * Closes the overlay when the screen turns off, but only while it is showing.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        private ScreenOffReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtil.d(TAG, "ScreenStatusReceiver, action: " + action);
                if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF) &&
                        isShowing) {
                    close();
                }

            }
        }
    }
}
