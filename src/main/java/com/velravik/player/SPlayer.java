/*
 * Hosts a multi-screen video player view. setSource wraps the given data in a SourceList, finds
 * its element type and binds it to a PlayerController. initWindow builds the WindowController and
 * either one VideoRenderer per screen or, in LocalRecord mode, a MediaPlayer. Most playback calls
 * turn a PlayTarget into a screen index through the controller, then pick the renderer or media
 * player for that index and forward start, stop, talk, audio, record and capture requests. The
 * source's group and selected indexes are the shared state that paging, selection, PTZ and
 * visibility checks all read. Renderer edge hits become throttled PTZ moves sent over the SDK
 * command channel, and a RUNNING state starts a flip query; setSource and initWindow must run
 * before most calls, because those calls use the two controllers they create.
 */
package com.velravik.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.DeviceIdUtil;
import com.velravik.player.controller.AudioDataCallback;
import com.velravik.player.controller.BaseController;
import com.velravik.player.controller.PlayTarget;
import com.velravik.player.controller.PlayerController;
import com.velravik.player.controller.SourceList;
import com.velravik.player.controller.SourceType;
import com.velravik.player.controller.VideoController;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DismissListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.FishHandleListener;
import com.velravik.player.listener.MediaStateListener;
import com.velravik.player.listener.PlayState;
import com.velravik.player.listener.PlayerMarker;
import com.velravik.player.listener.PtzTouchListener;
import com.velravik.player.listener.ResultCallback;
import com.velravik.player.listener.ViewClickListener;
import com.velravik.player.model.ChannelGroup;
import com.velravik.player.model.ChannelInfo;
import com.velravik.player.model.ChannelRegion;
import com.velravik.player.model.DeviceDownloadInfo;
import com.velravik.player.model.DeviceGroup;
import com.velravik.player.model.LocalSource;
import com.velravik.player.model.SdChannel;
import com.velravik.player.model.SdSource;
import com.velravik.player.window.Attacher;
import com.velravik.player.window.GestureHelper;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.WindowController;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.PtzPositionRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.LanDevice;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;

import media.video.player.core.gesture.ptz.OnLimitReachedListener;
import media.video.player.core.render.DisplayMode;
import media.video.player.core.render.FishMode;
import media.video.player.core.render.VideoRenderer;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own PlayCallback, registered in ensurePlayerController, and as the limit listener of
 * every renderer built in bindScreenViews.
 */
public class SPlayer extends Attacher implements PlayerController.PlayCallback, OnLimitReachedListener {

    /**
     * Static, so one value governs every SPlayer instance. changeChannel asks the player
     * controller to switch the stream only while it is true, but rebuilds the channel layout
     * either way and passes the flag on as the mute argument.
     */
    public static boolean autoSwitch = true;

    private PlayerController playerController;
    WindowController windowController;
    ConnectListener onConnectListener;
    private DoubleClickListener onDoubleClickListener;
    VelravikGlSurfaceView fishView;
    MediaStateListener onMediaStateChangedListener;
    ViewClickListener onSingleClickListener;
    PtzTouchListener onScreenTouchListener;
    FishHandleListener onFishHandleListener;
    MediaPlayer mediaPlayer;
    View overlayView;
    private PlayerMarker onScreenSelectListener;
    private ResultCallback onFishModeChangedListener;
    private int pendingIndex;
    /**
     * Per-screen play counters for four screens, written by setPlayingNum and read by splitScreen
     * to find screens to release. getPlayingNum returns this same array, so writes through it
     * change this state directly.
     */
    private int[] playingNum = new int[]{0, 0, 0, 0};
    SourceList source;
    private CloudRecordPlayback cloudPlayback;
    /**
     * Renderers in screen order, built by bindScreenViews; getScreenViewAt maps every index into
     * this list. It stays null in LocalRecord mode, where initLocalPlayer runs instead.
     */
    private List<VideoRenderer> screenViews;
    String logTag = "SPlayer";
    /**
     * Drag-and-drop endpoints, held only while setPendingChannels runs; clearPending restarts the
     * drop target and then nulls both.
     */
    private PlayTarget pendingFrom, pendingTo;
    /**
     * Orientation applied by sendPtzCommand through GestureHelper.rotatePtz before an edge-driven
     * PTZ move is sent; changed through setCameraOrientation and UPRIGHT by default.
     */
    private FlipType cameraOrientation = FlipType.UPRIGHT;
    /**
     * The internal listeners below each receive this player. bindWindowListeners hands them to the
     * WindowController and registerMediaListener hands the media one to the PlayerController; the
     * public on*Listener fields hold only the caller's own callbacks.
     */
    private ConnectListener connectListener = new InnerConnectListener(this);

    private MediaStateListener mediaStateListener = new InnerMediaStateListener(this);
    private ViewClickListener singleClickListener = new SingleClickListener(this);
    private ChangeSourceListener changeSourceListener = new ChannelListener(this);
    private WindowController.WindowListener windowUpdateListener = new WindowSwitchListener(this);
    /**
     * Time in milliseconds of the last edge event that onLimitReached acted on, used to throttle
     * repeated PTZ moves.
     */
    long lastLimitTime = 0L;
    /**
     * Last channel selection, an int[] or int[][] unique id, stored by recordChannelId and
     * changeChannel for Channel and MultiChannel sources.
     */
    Object cachedChannels;
    public boolean isLarger = false;
    /**
     * Written fully qualified because the simple name ViewClickListener refers to the imported
     * listener type, not to this package's class.
     */
    private DoubleClickListener doubleClickListener = new com.velravik.player.ViewClickListener(this);
    private CloudRecordStorageType cloudStorageType = CloudRecordStorageType.FILE_STORAGE;
    /**
     * Set by initWindow. It decides how indexes map to renderers in getScreenViewAt and to groups
     * in getGroupIndex, and which paging methods act at all.
     */
    @NonNull
    WindowMode screenType = WindowMode.One;
    /**
     * Copied from initWindow's enablePtz; sendPtzCommand sends nothing while it is false.
     */
    private boolean ptzEnabled = true;
    /**
     * Width to height ratio, 1.5 by default. initWindow passes it to the WindowController
     * constructor, and setAspectRatio forwards new values once a window exists.
     */
    private float aspectRatio = 3f / 2;
    /**
     * Compared with 20182 in sendPtzCommand to decide whether onPtzCommand is reported as well;
     * nothing in this class assigns it, so within this class it stays 0.
     */
    int lastPtzCode = 0;
    boolean canScale = true;
    private PtzTouchListener screenTouchListener = new TouchListener(this);
    private DismissListener timeoutListener;
    /**
     * Set by notifyTimeout when a screen's connection times out.
     */
    boolean timedOut;
    private boolean dataSent = false;
    /**
     * Fractions of the screen that the play area fills, 1 by default. Each new WindowController
     * receives them, and setProportion or setProportionAndUpdate replace them.
     */
    private float proportionWidth = 1;
    private float proportionHeight = 1;
    /**
     * A player built in code reads no attributes, so the inherited newGravityMode keeps its
     * default.
     */
    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the isNewGravityMode attribute, false when absent, into the inherited
        // newGravityMode that initWindow later passes to the window controller.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SPlayer);
        // 得到是否使用新重力感应的属性
        newGravityMode = typedArray.getBoolean(R.styleable.SPlayer_isNewGravityMode, false);
        // Recycles the TypedArray once its only value has been read.
        typedArray.recycle();
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SPlayer);
        // 得到是否使用新重力感应的属性
        newGravityMode = typedArray.getBoolean(R.styleable.SPlayer_isNewGravityMode, false);
        typedArray.recycle();
    }

    /**
     * Sets up LocalRecord playback: a fresh MediaPlayer, plus a surface listener on the first
     * TextureView, or the fish view's surface callback when setFishView ran before initWindow. For
     * Local sources getPlayerAt then returns this MediaPlayer instead of a renderer.
     */
    private void initLocalPlayer() {
        mediaPlayer = new MediaPlayer();

        if (fishView == null) {
            ((TextureView) windowController.getSurfaceViewContainer().get(0)).setSurfaceTextureListener(new SurfaceListener(this));
        } else {
            fishView.setSurfaceCallBack(new DisplayListener(this));
        }
    }

    private VideoRenderer getScreenView(PlayTarget target) {
        return getScreenViewAt(getScreenIndex(target));
    }

    /**
     * In split modes the index wraps by the screen count, so with Four an index of 6 gives
     * renderer 2. One, Channel and MultiChannel all use renderer 0.
     */
    private VideoRenderer getScreenViewAt(int index) {
        if (screenType != WindowMode.One && screenType != WindowMode.Channel && screenType != WindowMode.MultiChannel) {
            return screenViews.get(index % screenType.getScreenNum());
        }
        return screenViews.get(0);
    }

    /**
     * Wraps one item in a single-element list from Arrays.asList, which cannot grow or shrink.
     */
    private void setupAsListSource(Object data) {
        source = new SourceList(Arrays.asList(data));
    }

    /**
     * Only IPC and fisheye IPC devices replace the source; any other device type leaves source as
     * it was.
     */
    private void setupDeviceSource(Object data) {
        LanDevice device = (Device) data;

        if (device.getDeviceType() == DeviceType.IPC || device.getDeviceType() == DeviceType.FISH_EYE_IPC) {
            setupAsListSource(data);
        }
    }

    private void setupListSource(List data) {
        source = new SourceList(data);
    }

    /**
     * Routes the window's touch, click, double-click, window update, source change and connect
     * events to this player's internal listeners.
     */
    private void bindWindowListeners() {
        windowController.setOnScreenTouchListener(screenTouchListener);
        windowController.setOnSingleClickListener(singleClickListener);
        windowController.setOnDoubleClickListener(doubleClickListener);
        windowController.setOnWindowUpdateListener(windowUpdateListener);
        windowController.setOnChangeSourceListener(changeSourceListener);
        windowController.setOnConnectListener(connectListener);
    }

    /**
     * Needs playerController, which setSource creates before calling this.
     */
    private void registerMediaListener() {
        playerController.setMediaStateListener(mediaStateListener);

    }

    /**
     * A target with no screen index, as with any call before setSource, reports START_FAIL to the
     * media state listener instead of starting talk.
     */
    public void startTalk(PlayTarget target) {
        LogUtil.s("clickTalk", "isTalking   clickTalk   talk" );

        int index = getScreenIndex(target);
        if (index >= 0) {
            playerController.startTalk(target, index, getPlayerAt(index));
        } else {
            if (onMediaStateChangedListener != null) {
                onMediaStateChangedListener.onTalkStateChanged(target, PlayState.START_FAIL);
            }
        }
    }


    /**
     * Selects the target in the controller only when its slot holds a renderer, so a Local
     * source's MediaPlayer is skipped. The false flag keeps getScreenOrSource from touching the
     * display mode.
     */
    public void selectChannel(PlayTarget target) {
        int index = getScreenIndex(target);
        Object playerTo = getScreenOrSource(target, index, false);
        if (playerTo instanceof VideoRenderer && playerController != null) {
            playerController.select(target, index, (VideoRenderer) playerTo);
        }

    }

    public Object getCachedChannels() {
        return cachedChannels;
    }

    /**
     * Overridable source of the SDK command channel used by sendPtzWithPosition; fetchFlip and
     * startVideoAt call SdkManager directly instead.
     */
    protected Command getCommand() {
        return SdkManager.get().command();
    }

    public int getCurrentGroupIndex() {
        return source.getGroupIndex();
    }

    public int getCurrentSelectedIndex() {
        return source.getSelectedIndex();
    }

    /**
     * Reads the renderer that shows the currently selected source index.
     */
    public FishMode getFishMode() {
        return getScreenViewAt(getCurrentSelectedIndex()).getFishMode();
    }

    public boolean getIsLarger() {
        return isLarger;
    }

    public ConnectListener getOnConnectListener() {
        return onConnectListener;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return onDoubleClickListener;
    }

    public MediaStateListener getOnMediaStateChangedListener() {
        return onMediaStateChangedListener;
    }

    public PlayerMarker getOnScreenSelectListener() {
        return onScreenSelectListener;
    }

    public ViewClickListener getOnSingleClickListener() {
        return onSingleClickListener;
    }

    public int[] getPlayingNum() {
        return playingNum;
    }

    public WindowMode getScreenType() {
        return screenType;
    }

    /**
     * Returns 0 when the window has no multi-channel divider cover.
     */
    public int getSelectedScreenChannel() {
        if (windowController.getMultiDividerCover() == null) {
            return 0;
        }
        return windowController.getMultiDividerCover().getSelectedChannel();
    }

    /**
     * Null until setSource has built a SourceList.
     */
    public List<?> getSource() {
        if (source == null) {
            return null;
        } else {
            return source.getData();
        }
    }

    public float getWindowHeight() {
        return windowController.getWindowHeight();
    }

    public float getWindowWidth() {
        return windowController.getWindowWidth();
    }

    public FlipType getmCameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Pages to the given group and restarts every device in the visible window. The window is the
     * group's slice of screenNum items, pulled back so that it ends at the last item when the
     * group runs past the end. With four screens, 6 devices and group 1, minIndex is 4 - (4 - 6 %
     * 4) = 2 and maxIndex is 6, so items 2 to 5 play. It acts only in Four or One mode, and only
     * Device sources start anything.
     */
    public void selectScreenGroup(int index) {
        // 只有在分屏下才执行此操作
        if (screenType == WindowMode.Four || screenType == WindowMode.One) {
            int channels, deviceIndex;
            setSourceIndex(index);
            channels = source.getCount();
            int maxScreenNum = screenType.getScreenNum();
            int minIndex = source.getGroupIndex() * maxScreenNum;
            int maxIndex;
            if ((source.getGroupIndex() + 1) * maxScreenNum > channels) {
                minIndex -= maxScreenNum - channels % maxScreenNum;
                minIndex = (minIndex <= 0) ? 0 : minIndex;
                maxIndex = channels;
            } else maxIndex = (source.getGroupIndex() + 1) * maxScreenNum;
            if (source.getType() == SourceType.Device) {
                deviceIndex = getCurrentSelectedIndex();
                // The selected device goes through startChannel with false and the rest through
                // restartChannel with true; both end in startVideo, where this flag becomes the
                // mute argument.
                for (int i = minIndex; i < maxIndex; i++) {
                    if (i == deviceIndex) {
                        startChannel(new PlayTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()), false);
                    } else {
                        restartChannel(new PlayTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()));
                    }

                }
            } else if (source.getType() == SourceType.Channel) {

            } else if (source.getType() == SourceType.MultiChannel) {

            }
        }
    }

    public void hideChannel(PlayTarget target) {
        windowController.hideScreen(getScreenIndex(target));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void showChannel(PlayTarget target) {
        windowController.showScreen(getScreenIndex(target));
    }

    /**
     * Marks the timeout, then shows the inherited retry button over the target's screen with the
     * internal connect listener. It does so only when the button exists and is not yet visible, so
     * repeated timeouts do not show it again.
     */
    public void notifyTimeout(PlayTarget target) {
        timedOut = true;


        if (retryButton != null && retryButton.getVisibility() != View.VISIBLE) {
            LogUtil.d(logTag, "notifySplayerTimeout = " + System.currentTimeMillis());
            showRetry(getScreenIndex(target), connectListener);
        }
    }

    /**
     * After the window splits in Four mode, screens whose play counter is 0 are released, but only
     * when playingNum is shorter than the screen count.
     */
    public void splitScreen() {
        Log.i(logTag, " split() :"+1);
        windowController.split();
        if (screenType == WindowMode.Four) {
            Log.i(logTag, "this.mScreenType == ScreenType.Four :"+1);
            if (playingNum.length < screenType.getScreenNum()) {
                Log.i(logTag, "count < this.mScreenType.getScreenNum() :"+1);
                for (int i = 0; i < playingNum.length; i++) {
                    if (playingNum[i] == 0) {
                        releaseScreen(i);
                    }
                }
            }
        }
    }

    /**
     * For Device sources the path is the device's first thumbnail URL; every other source type
     * passes null.
     */
    public void showThumbnail(PlayTarget target) {
        int index = getScreenIndex(target);
        showSource(getThumbPath(index), true, index, getScreenViewAt(index));
    }

    /**
     * Stored even before initWindow, so the next WindowController is built with this ratio.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        LogUtil.s("Mobile_play", " setAspectRatio : " + aspectRatio);
        if (windowController != null)
            windowController.setAspectRatio(aspectRatio);
    }


    public void setAudioDataCallback(AudioDataCallback audioDataCallback) {
        playerController.setAudioDataCallback(audioDataCallback);
    }

    public void setCameraOrientation(FlipType cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * The value is forwarded at once, so setSource must already have created the player
     * controller.
     */
    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        this.cloudStorageType = type;
        playerController.setCloudRecordStorageType(cloudStorageType);
    }


    public void setFishView(VelravikGlSurfaceView fishView) {
        this.fishView = fishView;
    }

    public void setOnConnectListener(ConnectListener onConnectListener) {
        this.onConnectListener = onConnectListener;
    }

    public void setOnDoubleClickListener(DoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setOnFishHandle(FishHandleListener onFishHandle) {
        this.onFishHandleListener = onFishHandle;
    }

    public void setOnFishModeChangedListener(ResultCallback onFishModeChangedListener) {
        this.onFishModeChangedListener = onFishModeChangedListener;
    }

    public void setOnMediaStateChangedListener(MediaStateListener onMediaStateChangedListener) {
        this.onMediaStateChangedListener = onMediaStateChangedListener;
    }

    public void setOnScreenSelectListener(PlayerMarker onScreenSelectListener) {
        this.onScreenSelectListener = onScreenSelectListener;
    }

    public void setOnScreenTouchListener(PtzTouchListener onScreenTouchListener) {
        this.onScreenTouchListener = onScreenTouchListener;
    }

    public void setOnSingleClickListener(ViewClickListener onSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener;
    }

    /**
     * 画中画模式
     *
     * @param state
     */
    public void setPip(boolean state) {
        if (windowController != null)
            windowController.setPip(state);
    }


    /**
     * Reads source data, so setupSource calls it only after setting the list. A
     * CloudRecordPlayback is created once, when CloudRecordPlayInfo is assignable to the class
     * that DensityUtil.getElementClass returns for the data, and is then shared with the
     * controller.
     */
    public void setPlayDevice(Device device) {
        playerController.setPlayDevice(device);
        if (DensityUtil.getElementClass(source.getData()).isAssignableFrom(CloudRecordPlayInfo.class) && cloudPlayback == null) {
            cloudPlayback = new CloudRecordPlayback();
            playerController.setCloudRecordPlayback(cloudPlayback);
        }
    }

    public void setSelectedBorderColor(int color) {
        if (windowController != null)
            windowController.setSelectedBorderColor(color);
    }

    public void setSelectedBorderWidth(int width) {
        if (windowController != null)
            windowController.setSelectedBorderWidth(width);
    }

    public void setSilence(boolean silence) {

         playerController.setSilence(silence);
    }

    /**
     * The order matters: the controller must exist before setupSource binds the source and sets
     * the play device, and discoverDataType needs the SourceList that setupSource builds. A List
     * argument must hold at least one element, because its first element is read for the log.
     */
    public void setSource(Object data) {
        LogUtil.d(logTag, "setSource");
        ensurePlayerController();

        if (data instanceof java.util.List) {
            List list = (List) data;
            Log.i(logTag, "setSource  data" + list.get(0));
            Log.i(logTag, "setSource  data .size" + list.size());
        }
        setupSource(data);
        LogUtil.d(logTag, "discDataType");
        discoverDataType();
        LogUtil.d(logTag, "setInnerMediaListener");
        registerMediaListener();
    }

    public void setmOnTimeOutListener(DismissListener listener) {
        this.timeoutListener = listener;
    }

    /**
     * Returns quietly for a target with no screen, while the talk and stop calls report a failure
     * state instead.
     */
    public void pauseChannel(PlayTarget target) {
        int idx = getScreenIndex(target);
        if (idx == -1) {
            return;
        }
        if (playerController != null) {
            playerController.pause(target, getPlayerAt(idx));
        }
    }

    public void resumeChannel(PlayTarget target) {
        Log.d(logTag, "resume()");
        int idx = getScreenIndex(target);
        if (idx == -1) {
            return;
        }
        if (playerController != null) {
            playerController.resume(target, getPlayerAt(idx));
        }
    }

    /**
     * Shows a null thumbnail path with fade on, so the window's thumbnail call runs without an
     * image.
     */
    public void clearChannel(PlayTarget target) {
        int index = getScreenIndex(target);
        showSource(null, true, index, getScreenViewAt(index));

    }

    public void closeChannel(PlayTarget target) {
        final int idx = getScreenIndex(target);

        if (playerController != null) {
            playerController.close(target, idx, getPlayerAt(idx),false,false);
        }
    }

    public void reconnectChannel(PlayTarget target) {
        if (playerController != null) {
            playerController.reconnect(target, getScreenView(target));
        }
    }

    /**
     * For Channel and MultiChannel sources the target's unique id, an int[] or int[][], becomes
     * cachedChannels; device sources leave it unchanged.
     */
    public void recordChannelId(PlayTarget target) {
        if (this.source.getType() == SourceType.Channel
                || this.source.getType() == SourceType.MultiChannel) {
            cachedChannels = target.getUniqueId();
        }
    }

    /**
     * Converts the target's screen index into the group that holds it.
     */
    public int getChannelScreenIndex(PlayTarget target) {
        return getGroupIndex(getScreenIndex(target));
    }

    /**
     * Maps a slot on screen to a source index, and returns -1 when no source is set. In a short
     * last group the window is pulled back as in selectScreenGroup. With four screens, 6 items and
     * group 1, count % 4 - 1 is 1, so slots 0 and 1 map to 4 and 5 while slots 2 and 3 map to 2
     * and 3. Otherwise the result is slot + screens * group.
     */
    public int toScreenIndex(int giveIndex) {
        if (source == null) return -1;
        final int num = screenType.getScreenNum();

        final int currentGroup = source.getGroupIndex();
        final int currentSourceCount = source.getCount();

        // 1 检测是否越界 //2 越界时去掉前面相同的位数
        if ((currentGroup + 1) * num > currentSourceCount && currentSourceCount > num) {

            if (currentSourceCount % num - 1 < giveIndex) {
                return giveIndex + num * (currentGroup - 1);
            } else {
                return giveIndex + num * currentGroup;
            }
        }

        return giveIndex + num * currentGroup;
    }

    /**
     * isReCount reaches startVideo as its mute argument, while startVideo's own isReCount is fixed
     * at true.
     */
    public void startChannel(PlayTarget target, boolean isReCount) {
        startVideo(target, isReCount, true);
    }

    /**
     * Local sources play through the single MediaPlayer; every other type uses the renderer for
     * the index.
     */
    public Object getPlayerAt(int index) {
        if (source.getType() == SourceType.Local) {

            return mediaPlayer;
        }
        return getScreenViewAt(index);
    }

    /**
     * Only Device sources carry a thumbnail: the first of their thumb URLs, or null when the list
     * is missing or empty.
     */
    public String getThumbPath(int index) {
        if (source.getType() == SourceType.Device) {
            Device device = (Device) source.get(index);
            return device.getThumbUrls() == null || device.getThumbUrls().size() == 0 ? null : device.getThumbUrls().get(0);
        } else if (source.getType() == SourceType.Channel) {
            return null;
        } else if (source.getType() == SourceType.MultiChannel) {

            return null;
        } else {
            return null;
        }
    }


    public Bitmap captureChannel(PlayTarget target) {
        return playerController.capture(getScreenView(target));

    }

    /**
     * In Four or One mode this drops the target's stream: startChannelFull releases the player and
     * resets its screen, then stops the video with clearPcmData true. Without a timeout listener
     * the screen cover and retry button are shown; with one, only its onDismiss is called.
     */
    public void handleTimeout(PlayTarget target) {

        LogUtil.d(logTag, "handleOnTimeout mScreenType: " + screenType + "   timeout:" + target);
        // 只有在分屏下才执行此操作
        if (screenType == WindowMode.Four || screenType == WindowMode.One) {
            //放弃播放当前直播通道
            startChannelFull(target, false, false, true);


            if (this.timeoutListener == null) {
                showChannel(target);
                notifyTimeout(target);
            } else {
                timeoutListener.onDismiss();
            }
        }
    }

    public void repeatLastDoubleClick() {
        if (doubleClickListener != null)
            doubleClickListener.onDoubleClick(overlayView);
    }

    /**
     * Makes the target's screen index the selected one and moves the group to match; in Four mode,
     * index 6 selects group 1.
     */
    public void selectChannelIndex(PlayTarget target) {
        int index = getScreenIndex(target);
        Log.i(logTag, "index : " + index);
        source.setSelectedIndex(index);
        source.setGroupIndex(getGroupIndex(index));
    }

    public Object getSelectedScreen() {
        return getScreenSource(getCurrentSelectedIndex());
    }

    public List<Object> getCurrentScreenChannels() {
        return getScreenChannelsAt(source.getGroupIndex());
    }


    /**
     * Calls onPlaying only while the inherited loading view is visible.
     */
    public void notifyPlaying() {
        LogUtil.d(logTag, "notifySplayerOnPlaying = " + System.currentTimeMillis());
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            onPlaying();
        }
    }

    public void restartChannel(PlayTarget target) {
        startChannel(target, true);
    }

    /**
     * Builds one renderer per screen over the matching TextureView, so the surface container must
     * hold at least as many views as the screens container. Each renderer reports edge hits to
     * onLimitReached.
     */
    private void bindScreenViews() {
        final int size = windowController.getScreensContainer().size();
        this.screenViews = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final VideoRenderer view = new VideoRenderer(getContext(),
                    (TextureView) windowController.getSurfaceViewContainer().get(i),null);
            view.setOnLimitReachedListener(this);
            screenViews.add(view);
            bindWindowListeners();
        }
    }

    /**
     * pos must lie in 0 to 3, the range of the four-slot array.
     */
    public void setPlayingNum(int pos, int value) {
        this.playingNum[pos] = value;
    }

    /**
     * Passes through startChannelWithOptions to startChannelState, which releases the player with
     * isReCount as its mute flag and resets the screen.
     */
    public void startChannelWithFlags(PlayTarget target, boolean isReCount, boolean removePlayer) {
        startChannelWithOptions(target, isReCount, removePlayer, true);
    }


    /**
     * Returns -1 until setSource creates the controller; after that the controller decides the
     * index, and callers such as startTalk, stopTalk and pauseChannel treat a negative value as no
     * screen.
     */
    public int getScreenIndex(PlayTarget target) {
        if (playerController == null) {
            return -1;
        }
        return playerController.getIndex(target);
    }

    public Object getScreenSource(int index) {
        return source.getScreenItem(index);
    }

    /**
     * While the window is ready this is a plain comparison with the selected index; otherwise it
     * checks the visible group window, as isIndexVisible shows.
     */
    public boolean isScreenSelected(PlayTarget target) {
        return isIndexVisible(getScreenIndex(target), false);
    }


     /**
      * Tests the element class against the known model types in order, and the first match wins; a
      * class matching none leaves the type as it was. The type then steers getPlayerAt,
      * getThumbPath, PTZ routing and paging.
      */
     private void discoverDataType() {
        Class cls = DensityUtil.getElementClass(source.getData());
         LogUtil.e(logTag, "discDataType : " + cls.getSimpleName());

         if (Device.class.isAssignableFrom(cls)) {
            source.setType(SourceType.Device);
        } else if (ChannelInfo.class.isAssignableFrom(cls)) {
            source.setType(SourceType.Channel);
        } else if (CloudRecordPlayInfo.class.isAssignableFrom(cls)) {
            source.setType(SourceType.Cloud);
        } else if (SdChannel.class.isAssignableFrom(cls)) {
            source.setType(SourceType.Sd);
        } else if (ChannelRegion.class.isAssignableFrom(cls)) {
            source.setType(SourceType.MultiChannel);
        } else if (LocalSource.class.isAssignableFrom(cls)) {
            source.setType(SourceType.Local);
        }
        LogUtil.e(logTag, this.source.getType());
    }

    /**
     * Fills the parent, centers the window and applies the stored proportions.
     */
    private void layoutWindowController() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        windowController.setLayoutParams(params);
        windowController.setProportion(proportionWidth, proportionHeight);
    }

    /**
     * Creates the controller only once and registers this view as its play callback; later
     * setSource calls reuse it.
     */
    private void ensurePlayerController() {
        if (playerController == null) {
            playerController = new PlayerController();
            playerController.setPlayCallback(this);
        }


    }

    public void showBitmap2(Bitmap bitmap, boolean fromFile) {
        showBitmap(bitmap, fromFile);
    }

    public void loadImage(String path) {
        showImage(path);
    }

    public Object getSourceAt(int index) {
        return source.get(index);
    }

    public void openChannel(PlayTarget target) {
        final int idx = getScreenIndex(target);
        VideoRenderer view = getScreenViewAt(idx);
        if (view != null) {
            showSource(null, false, idx, view);
        }
    }

    /**
     * Restarts the drop target before clearing both fields, so pendingTo must already be set.
     */
    private void clearPending() {
        restartChannel(pendingTo);
        this.pendingFrom = this.pendingTo = null;
    }

    public void showDrawable2(Drawable drawable, boolean fromFile) {
        showDrawable(drawable, fromFile);
    }

    public void setSourceIndex(int index) {
        this.source.setGroupIndex(index);
    }

    /**
     * Local sources only: mute sets both channels to 0 and unmute to 0.5, half of the 1 that
     * setChannelSilence uses.
     */
    public void setVolume(PlayTarget target, boolean mute) {
        if (target != null && source.getType() == SourceType.Local
                && mediaPlayer != null) {
            if (mute) {
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(0.5f, 0.5f);
            }
        }
    }

    /**
     * The page size is the number of surface views in the window.
     */
    public List<Object> getScreenChannels(int index) {
        return source.getItems(index, windowController.getSurfaceViewContainer().size());

    }

    public int getDeviceState(PlayTarget target) {
        final int idx = getScreenIndex(target);
        return playerController.getState(target, getPlayerAt(idx));
    }

    /**
     * Builds the position query that sendPtzWithPosition sends after each PTZ command; subclasses
     * can override it.
     */
    protected PtzPositionRequest createPtzPositionRequest() {
        return new PtzPositionRequest(1);
    }

    public void stopAll() {
        windowController.stopAll();
    }

    /**
     * Queries the flip setting of a single view. A Device source uses the device at the screen
     * index on channel 1. A Channel target qualifies only with one channel, and a MultiChannel
     * target only with a 1 by 1 grid, using the player controller's device; larger layouts send no
     * query.
     */
    public void enableChannel(PlayTarget target) {
        if(source.getType() == SourceType.Device) {
            int index = getScreenIndex(target);
            Device device = (Device) source.get(index);
            fetchFlip(device, 1);
        } else if(source.getType() == SourceType.Channel) {
            int[] channel = (int[]) target.getUniqueId();
            if (channel.length == 1) {
                fetchFlip(playerController.getDevice(), channel[0]);
            }
        } else if(source.getType() == SourceType.MultiChannel) {
            int[][] channel = (int[][]) target.getUniqueId();
            int height = channel.length;
            int width = channel[0].length;
            if (height == 1 && width == 1) {
                fetchFlip(playerController.getDevice(), channel[0][0]);
            }
        }
    }
    /**
     * In Four mode with a Device source, swaps each listed device into the source at the same
     * position. Online devices start playing and others show their alias as screen text. Screens
     * past the list are released. The source must hold at least as many items as the list, since
     * position i is read for each entry.
     */
    public void applyDeviceList(List<Device> deviceList) {
        if (screenType == WindowMode.Four && source.getType() == SourceType.Device) {
            for (int i = 0; i < deviceList.size(); i++) {
                source.replaceDevice((Device) source.get(i), deviceList.get(i));
                if (deviceList.get(i).getOnlineType() == OnlineType.ONLINE) {
                    startChannel(new PlayTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()), true);
                } else {
                    setScreenText(i, ((Device) source.get(i)).getAlias());
                }
            }
            if (deviceList.size() < WindowMode.Four.getScreenNum()) {
                for (int i = deviceList.size(); i < screenType.getScreenNum(); i++) {
                    releaseScreen(i);
                }
            }
        }
    }

    /**
     * A target with no screen reports STOP_FAIL; otherwise the controller stops talk with the
     * removed and clearPcmData flags.
     */
    public void stopTalk(PlayTarget target,boolean removed,boolean clearPcmData) {
        LogUtil.s("clickTalk", "isTalking   clickTalk STOP_FAIL  stopTalk" );

        int index = getScreenIndex(target);
        if (index >= 0) {
            if (playerController != null) {
                playerController.stopTalk(target, index,removed,clearPcmData);
            }
        } else {
            if (onMediaStateChangedListener != null) {
                onMediaStateChangedListener.onTalkStateChanged(target, PlayState.STOP_FAIL);
            }
        }
    }

    /**
     * Stops the live sound of the target's screen, as stopTalk does the talk; a target with no
     * screen reports STOP_FAIL.
     */
    public void stopAudio(PlayTarget target, boolean removed, boolean cancelPool) {
        int index = getScreenIndex(target);
        if (index >= 0) {
            if (playerController != null) {
                // Releases through the controller with mute false, like startChannelState but
                // without the screen reset.
                playerController.release(target, index, getPlayerAt(index), false, removed, cancelPool);
            }
        } else if (onMediaStateChangedListener != null) {
            onMediaStateChangedListener.onAudioStateChanged(target, PlayState.STOP_FAIL);
        }
    }

    /**
     * Mutes or unmutes a local recording's player; live sources follow setSilence.
     */
    public void setChannelSilence(PlayTarget target, boolean silence) {
        if (source.getType() == SourceType.Local && mediaPlayer != null) {
            float volume = silence ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The number of items in the screen group that shows the target, 0 when it is not shown.
     */
    public int getChannelCount(PlayTarget target) {
        if (getScreenIndex(target) < 0) {
            return 0;
        }
        return getScreenChannels(getChannelScreenIndex(target)).size();
    }

    public int getChannelStatus(PlayTarget target) {
        int idx = getScreenIndex(target);
        return playerController.getStatus(target, getPlayerAt(idx));
    }




    public void selectScreen(int index) {
        windowController.selectScreen(index);
    }

    /**
     * Acts only for a true flag and only when the slot holds a renderer; getScreenOrSource in view
     * mode first sets a non-fisheye renderer to NORMAL display.
     */
    public void setSelectedChannel(PlayTarget target, boolean selected) {
        if(selected) {
            final int index = getScreenIndex(target);
            boolean bool = (getScreenOrSource(target, index, true) instanceof
                    VideoRenderer);
            if(bool){
                windowController.setSelected(index, selected);
            }
        }
    }

    /**
     * mute becomes startChannelWithFlags' isReCount and so the mute flag of the release;
     * removePlayer is false.
     */
    public void setChannelAudio(PlayTarget target, boolean mute) {
        startChannelWithFlags(target, mute, false);
    }




    public void releaseScreen(int index) {
        windowController.releaseScreen(index);
    }

    /**
     * Pops up the selected screen only when the selected index lies inside the source, then stores
     * the popup index that the window returns.
     */
    public void refreshScreens() {
        if (source.getCount() > source.getSelectedIndex()) {
            int popupIndex =
                    windowController.popupScreen(source.getSelectedIndex());
            final int size = screenViews.size();
            for (int i = 0; i < size; i++) {
            }
            windowController.setPopupIndex(popupIndex);
        }
    }

    public void resumeTalk(PlayTarget target) {
        int idx = getScreenIndex(target);
        playerController.resumeTalk(target, idx, getPlayerAt(idx));
    }

    public void notifyVideoStateChanged(PlayTarget target, PlayState state) {
        if (onMediaStateChangedListener != null) {
            onMediaStateChangedListener.onVideoStateChanged(target, state);
        }
    }

    /**
     * A RUNNING state also triggers enableChannel, which queries the device's flip setting.
     */
    public void notifyPlayState(PlayTarget target, PlayState state) {
        if (onMediaStateChangedListener != null) {
            onMediaStateChangedListener.onMediaStateChanged(target, state);
        }
        if (state == PlayState.RUNNING) {
            enableChannel(target);
        }
    }

    public void hideImageView() {
        windowController.hideImageView();

    }

    /**
     * Pages with the number of surface views as the page size.
     */
    public List<Object> getScreenChannelsAt(int index) {
        return source.getPage(index, windowController.getSurfaceViewContainer().size());
    }

    /**
     * Any exception is caught and printed, so a failed stop never reaches the caller.
     */
    public void stopRecord(PlayTarget target) {
        int index = getScreenIndex(target);
        try {
            getScreenViewAt(index).stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * With autoSwitch the controller switches the target's screen first. The unique id must be an
     * int[][] for MultiChannel sources and an int[] for Channel sources, and is cached only when
     * it holds more than one entry. For Channel sources the data list is cleared and refilled in
     * place, so it must support clear, which the fixed-size lists from Arrays.asList do not.
     */
    public void changeChannel(PlayTarget target) {
        LogUtil.d("changeChannel", target.getUniqueId());
        if (autoSwitch) {
            playerController.switchChannel(target, getScreenViewAt(getScreenIndex(target)));

        }
        if (source.getType() == SourceType.MultiChannel) {
            if (((int[][])target.getUniqueId()).length > 1) {
                cachedChannels = target.getUniqueId();
            }
            setupMultiChannel((int[][]) target.getUniqueId(), autoSwitch);

        } else if ((source.getType() == SourceType.Channel)) {
            if (((int[])target.getUniqueId()).length > 1) {
                cachedChannels = target.getUniqueId();
            }
            source.getData().clear();
            List list = source.getData();
            ChannelGroup.fillChannelList(list, (int[]) target.getUniqueId());
            showChannelGroup(list, autoSwitch);
        }
    }

    /**
     * Controller callback once frames show: hides the screen cover, then ends loading through
     * notifyPlaying.
     */
    @Override
    public void onVideoShown(PlayTarget target) {
        hideChannel(target);
        this.notifyPlaying();
    }

    public void setWindowTouchable(boolean touchable) {
        windowController.setTouchable(touchable);
    }

    /**
     * 构建获取设备翻转方向的请求
     *
     * @param device
     */
    private GetFlipRequest buildFlipRequest(Device device, int channel) {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(channel);
        return request;
    }

    /**
     * Throttles edge hits by zoom level: the wait is 500 / scale milliseconds, so at scale 2
     * events within 250 ms of the last handled one are dropped. A scale of 0 makes the float
     * quotient infinite, and the cast turns it into Long.MAX_VALUE.
     */
    @Override
    public void onLimitReached(int direction, float scale) {
        long curTimeMillis = System.currentTimeMillis();
        long delayTime = (long) (500 / scale);
        if (curTimeMillis - lastLimitTime < delayTime) {
            return;
        }
        LogUtil.d(logTag, "onLimitReached handle ptz side = " + direction);
        lastLimitTime = curTimeMillis;
        // 画面到达边界时按边界方向转动云台
        switch (direction) {
            case LIMIT_LEFT:
                sendPtzCommand(PTZ.MOVE_LEFT);
                break;

            case LIMIT_RIGHT:
                sendPtzCommand(PTZ.MOVE_RIGHT);
                break;

            case LIMIT_BOTTOM:
                sendPtzCommand(PTZ.MOVE_DOWN);
                break;

            case LIMIT_TOP:
                sendPtzCommand(PTZ.MOVE_UP);
                break;
        }
        // A main-thread PtzDelayTask follows 50 ms before the throttle window ends, for example
        // after 200 ms at scale 2.
        new Handler(Looper.getMainLooper()).postDelayed(new PtzDelayTask(this), delayTime - 50);
    }

    /**
     * Pops up the target's screen when its index lies inside the source, and keeps the popup index
     * that the window returns.
     */
    public void focusChannel(PlayTarget target) {
        final int index = getScreenIndex(target);
        if (source.getCount() > index) {
            int popupIndex =
                    windowController.popupScreen(index);
            final int size = screenViews.size();
            for (int i = 0; i < size; i++) {
            }
            windowController.setPopupIndex(popupIndex);
        }
    }

    /**
     * Uses the same visible window as selectScreenGroup. For Device sources each visible device
     * goes through setChannelAudio with status, which releases its player with that mute flag and
     * resets its screen.
     */
    public void showLoadingView(boolean status){
        if (screenType == WindowMode.Four || screenType == WindowMode.One) {
            int deviceIndex, channels;
            channels = source.getCount();
            int maxScreenNum = screenType.getScreenNum();
            int minIndex = source.getGroupIndex() * maxScreenNum;
            int maxIndex;
            if ((source.getGroupIndex() + 1) * maxScreenNum > channels) {
                minIndex -= maxScreenNum - channels % maxScreenNum;
                minIndex = (minIndex <= 0) ? 0 : minIndex;
                maxIndex = channels;
            } else maxIndex = (source.getGroupIndex() + 1) * maxScreenNum;
            if (source.getType() == SourceType.Device) {
                for (int i = minIndex; i < maxIndex; i++) {
                    setChannelAudio(new PlayTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()), status);
                }
            }
        }
    }

    public boolean isWindowReady() {
        return windowController.isReady();
    }

    /**
     * Implemented by ChannelListener, which bindWindowListeners hands to the window controller.
     */
    public interface ChangeSourceListener {
        void onChangeSource(boolean isReCount);
    }

    /**
     * A ScreenBit cover selects its slot in the window and passes that slot on; any other view
     * falls back to slot 0. The slot is mapped through toScreenIndex and stored as the selected
     * index. With four screens, 6 items and group 1, slot 0 selects index 4. Returns false only
     * when there is no source to map against.
     */
    boolean handleScreenBit(View cover, boolean isReCount) {
        int resultIndex = 0;
        if (cover instanceof ScreenBit) {

            ScreenBit screenBit = (ScreenBit) cover;
            int currentSelectIndex = toScreenIndex(screenBit.getScreenBitIndex());
            if (currentSelectIndex == -1) {
                return false;
            }
            Log.i(logTag, "currentSelectIndex  :" + currentSelectIndex);
            windowController.selectScreenBit(screenBit, isReCount);
            resultIndex = screenBit.getScreenBitIndex();
        }
        int changeIndex = toScreenIndex(resultIndex);
        Log.i(logTag, "changeIndex  :" + changeIndex);
        if (changeIndex == -1) {
            return false;
        }
        source.setSelectedIndex(changeIndex);

        return true;
    }

    /**
     * Modes other than Four and One always use group 0; in Four, screen index 6 is group 1.
     */
    public int getGroupIndex(int screenIndex) {
        if (screenType != WindowMode.Four && screenType != WindowMode.One) {
            return 0;
        }
        return screenIndex / screenType.getScreenNum();
    }


    /**
     * Order: stop video with PCM cleared, stop talk, reconnect, release the player and reset its
     * screen, then release the screen at the target's source position around a reset of both the
     * window and the player controller.
     */
    public void resetChannel(PlayTarget target, boolean isReCount) {

        stopChannelFlags(target,false,true);
        stopTalk(target,false,true);
        reconnectChannel(target);
        setChannelAudio(target, isReCount);
        releaseScreen(source.indexOf(target));
        windowController.reset();
        playerController.reset();
        releaseScreen(source.indexOf(target));
    }

    /**
     * Looks up the thumbnail for the target's index so startVideoAt can show it on the screen.
     */
    public void startVideo(PlayTarget target, boolean mute, boolean isReCount) {

        int index = getScreenIndex(target);
        final String path = getThumbPath(index);
        LogUtil.d(logTag, "startVideo loading index = " + index + ", thumbPath: " + path + " isReCount: " + isReCount);
        startVideoAt(target, index, path, mute, isReCount);
    }

    public void startChannelWithOptions(PlayTarget target, boolean isReCount, boolean removed, boolean isHideWaterMarker) {

        startChannelState(target, isReCount, removed, isHideWaterMarker, true);
    }


    /**
     * Records the channel id, prepares the renderer's display mode, moves to the index's group and
     * shows the thumbnail before starting. Device targets also get a quality: 5 in Four mode
     * before the window is ready, otherwise the value saved in the VIDEO_CONFIG preferences under
     * DeviceIdUtil.getKey of the device id, or 75 when none is saved.
     */
    public void startVideoAt(PlayTarget target, int index, String path, boolean mute, boolean isReCount) {
        LogUtil.d(logTag, "startVideo");
        recordChannelId(target);
        Object playerTo;
        playerTo = getScreenOrSource(target, index, true);
        setSourceIndex(getGroupIndex(index));
        startVideoSourceFlag(target, path, mute, index, playerTo, isReCount);
        VideoController.QualityOption qualityOption = new VideoController.QualityOption();
        if (target instanceof PlayTarget.DeviceTarget) {

            String deviceId = (String) target.getUniqueId();
            if (screenType == WindowMode.Four && !isWindowReady()) {
                qualityOption.setQuality(5);
            } else {
                SharedPreferences preferences = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
                qualityOption.setQuality(preferences.getInt(DeviceIdUtil.getKey(deviceId), 75));
            }


            SetVideoRequest request = new SetVideoRequest();
            request.setCh_no(1);
            request.setVideo_quality(qualityOption.getQuality());
            // The quality is also sent to the device on channel 1, but only for devices in
            // DeviceCache; the request runs on an IO thread and its result goes to
            // VideoQualitySubscriber.
            if (DeviceCache.getInstance().getDevice(deviceId) != null)
                SdkManager.get()
                        .command()
                        .setVideo(BaseController.createDeviceInfo(DeviceCache.getInstance().getDevice(deviceId)), request)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new VideoQualitySubscriber(this));

        }

        // Starts without waiting for the quality request; non-device targets use a default
        // QualityOption.
        playerController.startVideo(target, index, playerTo, qualityOption);



    }


    /**
     * A target with no screen reports STOP_FAIL to the video state listener; otherwise the
     * controller stops the video with both flags.
     */
    public void stopChannelFlags(PlayTarget target, boolean isReCount, boolean clearPcmData) {

        int index = getScreenIndex(target);
        if (index >= 0) {
            if (playerController != null) {
                playerController.stopVideo(target, index, getPlayerAt(index), isReCount, clearPcmData);
            }
        } else {
            if (onMediaStateChangedListener != null) {
                onMediaStateChangedListener.onVideoStateChanged(target, PlayState.STOP_FAIL);
            }
        }

    }
    /**
     * Pauses only renderer slots; view mode also resets a non-fisheye renderer's display mode
     * first.
     */
    public void pauseChannelView(PlayTarget target) {
        int index = getScreenIndex(target);
        Object playerTo;
        playerTo = getScreenOrSource(target, index, true);
        if (playerTo instanceof VideoRenderer) {
            playerController.pauseView(target, index, (VideoRenderer) playerTo);
        }

    }

    /**
     * Registers the grid and mute flag with a layout-finish listener before requestLayout, so the
     * listener is in place for that layout pass.
     */
    void applyMultiChannelLayout(int[][] data,final boolean mute) {
        windowController.setOnLayoutFinishListener(new MultiChannelLayoutListener(this, data, mute));
        windowController.requestLayout();
    }
    /**
     * 请求是否翻转
     * @param device
     * @param ch_no
     */
    public void fetchFlip(Device device, int ch_no) {
         SdkManager.get()
                .command()
                .getFlip(BaseController.createDeviceInfoWithWay(device, ConnectWay.CMD),
                        buildFlipRequest(device, ch_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlipSubscriber(this));
    }

    /**
     * Sends only while the window is ready and PTZ is enabled. The rotated action goes to the
     * device, while the touch listener gets the unrotated action in onPtzStop, and in onPtzCommand
     * as well when lastPtzCode equals 20182.
     */
    void sendPtzCommand(PTZ action) {
        if (windowController != null && windowController.isReady() && ptzEnabled) {
            sendPtz(GestureHelper.rotatePtz(action, cameraOrientation));
            if (onScreenTouchListener != null) {
                onScreenTouchListener.onPtzStop(action);
                if (lastPtzCode == 20182)
                    onScreenTouchListener.onPtzCommand(action);
            }
        }
    }


    /**
     * Local sources never reach the casts, since only the Device, Cloud and Sd branches use the
     * renderer; Cloud and Sd take their device from the player controller.
     */
    public Object getScreenOrSource(PlayTarget target, int index, boolean isViewMode) {
        Object playerTo;
        playerTo = getPlayerAt(index);
        if (isViewMode) {
            if (source.getType() == SourceType.Device) {
                Device device = (Device) source.get(index);
                configureScreenView(target, index, (VideoRenderer) playerTo, device);
            } else if (source.getType() == SourceType.Cloud || source.getType() == SourceType.Sd) {
                Device device = playerController.getDevice();
                configureScreenView(target, index, (VideoRenderer) playerTo, device);
            }

        }

        return playerTo;
    }

    /**
     * Fisheye devices keep their current display mode; all others are set to NORMAL.
     */
    public void configureScreenView(PlayTarget target, int index, VideoRenderer renderer, Device device) {
        if (!DeviceHelper.isFishDevice(device)) {
            renderer.setDisplayMode(DisplayMode.NORMAL);
        }
    }

    public void startVideoSource(PlayTarget target, String path, boolean mute, int index, Object playerTo) {
        showSource(path, mute, index, playerTo);
    }

    public void startVideoSourceFlag(PlayTarget target, String path, boolean mute, int index, Object playerTo, boolean isReCount) {
        showSourceScreen(path, mute, index, playerTo, isReCount);
    }
    public void showSource(String filePath, boolean shouldFade, int index, Object source) {
        showSourceScreen(filePath, shouldFade, index, source, true);
    }

    /**
     * Only renderer slots with fade on reach the window, so MediaPlayer slots and shouldFade false
     * do nothing.
     */
    public void showSourceScreen(String filePath, boolean shouldFade, int index, Object source, boolean isReCount) {
        if (shouldFade && source instanceof VideoRenderer) {
            windowController.showThumbnail(index, filePath, true, isReCount);
        }
    }

    /**
     * The message reaches the window as the thumbnail path argument.
     */
    public void showChannelText(String message, PlayTarget target) {
        int index = getScreenIndex(target);
        showSource(message, true, index, getScreenViewAt(index));
    }
    /**
     * Like applyDeviceList, but gated by statusMap, keyed by device id, whose values must be
     * Boolean, and a missing entry counts as false. A true entry starts an online device or shows
     * an offline one's alias; a false entry only selects the screen.
     */
    public void applyDeviceStates(List<Device> deviceList, HashMap statusMap) {
        if (screenType == WindowMode.Four && source.getType() == SourceType.Device) {
            for (int i = 0; i < deviceList.size(); i++) {
                source.replaceDevice((Device) source.get(i), deviceList.get(i));
                boolean status = (Boolean) (statusMap.get(deviceList.get(i).getDeviceId()) !=
                        null ?
                        statusMap.get(deviceList.get(i).getDeviceId()) : Boolean.valueOf(false));
                if (status) {
                    if (deviceList.get(i).getOnlineType() == OnlineType.ONLINE) {
                        startChannel(new PlayTarget.DeviceTarget(((Device) source.get(i)).getDeviceId()), true);
                    } else {
                        setScreenText(i, ((Device) source.get(i)).getAlias());
                    }
                } else {
                    selectScreen(i);
                }
            }
            if (deviceList.size() < WindowMode.Four.getScreenNum()) {
                for (int i = deviceList.size(); i < screenType.getScreenNum(); i++) {
                    releaseScreen(i);
                }
            }
        }
    }
    /**
     * 四分屏用，切换设备
     *
     * @param device
     */
    public void replaceDevice(Device device, int index) {
        // Clears the old thumbnail, resets the old device's channel, swaps the new device into the
        // same position, then starts it or shows its alias depending on whether it is online.
        if (screenType == WindowMode.Four && source.getType() == SourceType.Device) {
            showSource("", true, index, getPlayerAt(index));
            resetChannel(new PlayTarget.DeviceTarget(((Device) source.get(index)).getDeviceId()), false);
            source.replaceDevice((Device) source.get(index), device);
            if (device.getOnlineType() == OnlineType.ONLINE) {
                startChannel(new PlayTarget.DeviceTarget(((Device) source.get(index)).getDeviceId()), true);
            } else {
                setScreenText(index, ((Device) source.get(index)).getAlias());
            }
        }
    }

    /**
     * Releases the player and resets the screen first, then stops the video with removePlayer as
     * isReCount and continueIndexes as clearPcmData.
     */
    public void startChannelFull(final PlayTarget target, boolean isReCount, boolean removePlayer, final boolean continueIndexes) {
        startChannelWithFlags(target, isReCount, removePlayer);
        stopChannelFlags(target, removePlayer, continueIndexes);
    }

    /**
     * Runs the per-target stop, talk stop, reconnect and release steps for every target, then
     * resets the window and player controllers once after the loop.
     */
    public void resetChannels(List<PlayTarget> targets) {
        for (PlayTarget target : targets) {
            stopChannelFlags(target, false, true);
            stopTalk(target,false,true);
            reconnectChannel(target);
            setChannelAudio(target, false);
        }
        windowController.reset();
        playerController.reset();
    }
    public void setChannelScreen(PlayTarget target, int screenIndex) {
        int index = getScreenIndex(target);
        playerController.moveToScreen(target, screenIndex, getPlayerAt(index));
    }

    /**
     * Does nothing before setSource creates the controller; otherwise it releases the player and
     * passes reCount to the window's screen reset.
     */
    public void startChannelState(PlayTarget target, boolean mute, boolean removed, boolean cancelPool, boolean reCount) {
        int index = getScreenIndex(target);
        if (playerController != null) {
            playerController.release(target, index, getPlayerAt(index), mute, removed, cancelPool);
            windowController.resetScreen(index, reCount);
        }
    }

    public void setChannelSource(PlayTarget target, String path, boolean subStream, boolean continueIndexes) {
        playerController.prepareSource(target, subStream, continueIndexes, path, getScreenView(target));

    }

    public void setChannelPath(PlayTarget target, String path) {
        playerController.setPath(target, path, getScreenView(target));
    }
    /**
     * 种种的初始化工作
     */
    public void initWindow(WindowMode mode, boolean enablePtz) {
        ptzEnabled = enablePtz;
        windowController = new WindowController(getContext(), aspectRatio, proportionWidth, proportionHeight, mode);
        windowController.setIsSpecialVideoActivity(newGravityMode);
        layoutWindowController();
        addView(windowController);
        screenType = mode;
        windowController.init(screenType);
        if (screenType == WindowMode.LocalRecord) {
            initLocalPlayer();
        } else {
            bindScreenViews();
        }

    }
    /**
     * 按设备列表初始化窗口
     *
     * @param mode
     * @param enablePtz
     * @param deviceList
     */
    public void initWindowWithDevices(WindowMode mode, boolean enablePtz, List<Device> deviceList) {
        // Same steps as initWindow, except the window is filled from deviceList and the gravity
        // mode flag is not passed on.
        ptzEnabled = enablePtz;
        windowController = new WindowController(getContext(), aspectRatio, proportionWidth, proportionHeight, mode);
        layoutWindowController();
        addView(windowController);
        screenType = mode;
        windowController.initWithDevices(screenType,deviceList);
        if (screenType == WindowMode.LocalRecord) {
            initLocalPlayer();
        } else {
            bindScreenViews();
        }
    }

    public void setScreenText(int index, String text) {
        windowController.setScreenText(index, text);
    }

    public void setScreenSize(int index, int textSize) {
        windowController.setTextSize(index, textSize);
    }

    /**
     * Builds the SourceList for each supported input. Wrapper types also set the play device after
     * the list exists; SdSource and ChannelGroup additionally lay out a multi-channel grid. Any
     * other type leaves source as it was.
     */
    private void setupSource(Object data) {
        if (data instanceof List) {
            setupListSource((List) data);
        } else if (data instanceof Device) {
            setupDeviceSource(data);
        } else if (data instanceof DeviceGroup) {
            DeviceGroup group = (DeviceGroup) data;
            setupListSource(group.getItems());
            setPlayDevice(group.getDevice());
        } else if (data instanceof DeviceDownloadInfo) {
            DeviceDownloadInfo downloadInfo = (DeviceDownloadInfo) data;
            setupListSource(downloadInfo.getItems());
            setPlayDevice(downloadInfo.getDevice());
        } else if (data instanceof SdSource) {
            SdSource sdSource = (SdSource) data;
            // Regions start with a zero width and height here, while setupMultiChannel builds them
            // from the window view's size.
            setupListSource(DensityUtil.toChannelRegions(sdSource.getChannels(), 0F, 0F));
            setPlayDevice(sdSource.getDevice());
            applyMultiChannelLayout(sdSource.getChannels(), true);
        } else if (data instanceof ChannelGroup) {
            ChannelGroup channelGroup = (ChannelGroup) data;
            List<ChannelInfo> channelInfoList = channelGroup.getChannelList();
            setupListSource(channelInfoList);
            setPlayDevice(channelGroup.getDevice());
            showChannelGroup(channelInfoList, true);
        } else if (data instanceof LocalSource) {
            setupListSource(Arrays.asList(data));
        }
        // Runs for every input type, so an unrecognised argument binds whatever source was set
        // before.
        playerController.bindSource(source,getContext().getApplicationContext());
    }

    /**
     * Builds a 2 by 2 grid in row order from the first four channels and pads missing slots with i
     * + 100; channels 5, 6 and 7 give [[5, 6], [7, 103]]. A single channel builds no grid.
     */
    private void showChannelGroup(List<ChannelInfo> channelInfoList, final boolean mute) {
        if (channelInfoList.size() > 1) {
            int maxDisplayNum = 4;
            int[][] data = new int[2][2];
            for (int i = 0; i < maxDisplayNum; i++) {
                if (i >= channelInfoList.size()) {
                    // 通道不足时填入占位值
                    data[i / 2][i % 2] = i + 100;
                } else {
                    data[i / 2][i % 2] = channelInfoList.get(i).getChannelNo();
                }
            }
            applyMultiChannelLayout(data,mute);
        }
    }

    /**
     * Builds regions from the grid at the window view's current size; only a MultiChannel source
     * adopts them as data. The window always receives the regions and refreshes screen 0.
     */
    void setupMultiChannel(int[][] data,final  boolean mute) {
        List<ChannelRegion> channelRegionList =
                DensityUtil.toChannelRegions(data, windowController.getWindowView().getWidth(), windowController.getWindowView().getHeight());
        if (source.getType() == SourceType.MultiChannel) {
            source.setData(channelRegionList);
        }
        windowController.setChannelRegions(channelRegionList);
        windowController.refreshScreen(0, null, mute);
    }


    /**
     * The drop index is read before any reset. Without a drag source the selected item swaps with
     * the drop slot; otherwise the drag slot is cleared and reset, then swapped with the drop
     * slot. Both paths restart the drop target through clearPending.
     */
    public void setPendingChannels(PlayTarget from, PlayTarget to) {
        pendingFrom = from;
        pendingTo = to;
        int dropIdx = getScreenIndex(pendingTo);
        if (from == null) {
            int currentSelectedIndex = getCurrentSelectedIndex();
            source.swap(currentSelectedIndex, dropIdx);
            clearPending();
        } else {
            int dragIdx = getScreenIndex(pendingFrom);

            showSource("", true, dragIdx, getPlayerAt(dragIdx));
            resetChannel(from, false);
            source.swap(dragIdx, dropIdx);
            clearPending();
        }
    }

    /**
     * A ready window with isCamera false counts only the selected index as visible. Otherwise the
     * index must fall in the group's window: with four screens, 3 items and group 0, minIndex 0 -
     * (4 - 3) = -1 is clamped to 0, so indexes 0 to 2 count.
     */
    public boolean isIndexVisible(int idx, boolean isCamera) {
        if (windowController.isReady() && !isCamera) {

            return source.getSelectedIndex() == idx;
        }
        int channels, deviceIndex;
        channels = source.getCount();
        int maxScreenNum = screenType.getScreenNum();
        int minIndex = source.getGroupIndex() * maxScreenNum;
        int maxIndex;
        if ((source.getGroupIndex() + 1) * maxScreenNum > channels) {
            minIndex -= maxScreenNum - channels % maxScreenNum;
            minIndex = (minIndex <= 0) ? 0 : minIndex;
            maxIndex = channels;
        } else maxIndex = (source.getGroupIndex() + 1) * maxScreenNum;
        if (idx >= minIndex && idx < maxIndex) {
            return true;
        }
        return false;
    }

    public boolean isChannelVisible(PlayTarget target, boolean isCamera) {
        return isIndexVisible(getScreenIndex(target), isCamera);
    }

    @NonNull
    protected CmdDeviceInfo buildCmdDeviceInfo(Device device) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(device.getDeviceId());
        info.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        info.setLive_type(LiveType.NORMAL);
        info.setDevice_name("");
        info.setDevice_pass("");
        return info;
    }
    protected PtzCtrlRequest buildPtzRequest(int channel, PTZ code) {
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(channel);
        request.setCode(code);
        return request;
    }
    public void sendPtz(PTZ action) {
        sendPtzWithPosition(action, true);
    }
    /**
     * Finds the channel and device from the selected item: channel 1 of the device for Device
     * sources, and the item's channel number on the player controller's device for Channel and
     * MultiChannel sources. Other source types, or a selected index past the end, send nothing.
     * The control and position requests share one device info and both reply on the main thread.
     */
    public void sendPtzWithPosition(PTZ action, boolean supportPosition) {
        if (source == null) return;
        int channel;
        PtzCtrlRequest ptzCtrlRequest;
        final Device ptzSupportedDevice;
        if (source.getType() == SourceType.Device) {
            if (source.getSelectedIndex() >= source.getCount()) {
                return;
            }
            Device device1 = (Device) source.get(source.getSelectedIndex());
            channel = 1;
            ptzCtrlRequest = buildPtzRequest(channel, action);
            ptzSupportedDevice = device1;
        } else if (source.getType() == SourceType.Channel) {
            if (source.getSelectedIndex() >= source.getCount()) {
                return;
            }
            ptzSupportedDevice = playerController.getDevice();
            channel = ((ChannelInfo) source.get(source.getSelectedIndex())).getChannelNo();
            ptzCtrlRequest = buildPtzRequest(channel, action);
        } else if (source.getType() == SourceType.MultiChannel) {
            if (source.getSelectedIndex() >= source.getCount()) {
                return;
            }
            ptzSupportedDevice = playerController.getDevice();
            channel = ((ChannelRegion) source.get(source.getSelectedIndex())).getChannelNo();
            ptzCtrlRequest = buildPtzRequest(channel, action);
        } else {
            return;
        }
        PtzPositionRequest ptzPositionRequest = createPtzPositionRequest();
        LogUtil.d(logTag, "ptz, ptzCtrlRequest: " + ptzCtrlRequest);
        // Nothing is sent while DeviceHelper reports calibration.
        if (DeviceHelper.isCalibrating())
            return;
        CmdDeviceInfo cmdDeviceInfo = buildCmdDeviceInfo(ptzSupportedDevice);
        getCommand().ptzCtrl(cmdDeviceInfo, ptzCtrlRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PtzCtrlObserver(this));
        //ptz命令后发送位置请求
        if (!supportPosition)
            return;
        getCommand().ptzPosition(cmdDeviceInfo, ptzPositionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PtzPositionObserver(this));
    }

    /**
     * Scales the renderer at the window's integrate index rather than the selected one.
     */
    public void onTouchScale(boolean coordinate, PointF startPoint, PointF endPoint, float scale) {
        int index = windowController.getIntegrateIndex();
        getScreenViewAt(index).scale(coordinate, startPoint, endPoint, scale);
    }

    /**
     * 设置播放区域的宽高比例因子
     */
    public void setProportion(float proportionWidth,float proportionHeight) {
        this.proportionWidth = proportionWidth;
        this.proportionHeight = proportionHeight;
        LogUtil.s("Mobile_play"," setProportion  width: "+proportionWidth+"height: "+proportionHeight);
        if(windowController != null){
            windowController.setProportion(proportionWidth,proportionHeight);
        }
    }

    /**
     * 根据播放区域和屏幕尺寸更新比例并刷新窗口
     */
    public void setProportionAndUpdate(int playerHeight, int playerWidth, int screenHeight, int screenWidth) {

        LogUtil.d("SPlayer","setProportionAndUpdateWindowController playerHeight = " + playerHeight + " playerWidth = "+playerWidth+" screenHeight = "+screenHeight+" screenWidth = "+screenWidth);
        // 根据不同的屏幕计算出播放区域的长宽
        proportionWidth = ((float)playerWidth) / screenWidth;
        proportionHeight = ((float)playerHeight) / screenHeight;
        if(windowController != null){
            windowController.setPip(true);
            windowController.updateSize(playerHeight,playerWidth,screenHeight,screenWidth);
        }
    }

    public void setScreenScale(int screenIndex, int deviceType,float scale) {
        if (windowController != null) {
            windowController.setScreenScale(screenIndex,deviceType,scale);
        }
    }

    public void setPlaybackRange(long beginTime, long endTime, String recorderFile) {
        playerController.setPlaybackRange(beginTime, endTime,recorderFile);
        dataSent =      true;
    }

    public void onChannelFocus(PlayTarget target, boolean hasfocus) {
    }

    public void setCardPlay(boolean cardPlay) {
    }

}
