/*
 * Runs live video playback per device id for remote media-control callers. onSurfaceAvailable
 * creates a SurfacePlayer for each id, and prepare records the main parameter and each device's
 * resolution. startPlay then runs an Rx chain that authenticates, rejects offline or sleeping
 * devices and stopped or paused players, and attaches a LiveVideoStream. Playback errors arrive
 * through onPlayErrorAndRetry, onPlayErrorCheckStatus and onPlayerDecodeError. These either retry
 * through restartPlay until the player's stall check trips, or turn the device's online type into
 * a status code. Pending subscriptions are kept per id so that pause, stop and a new start cancel
 * them first.
 */
package com.garviza.huawei.remote.mediacontrol;

import app.components.Injector;
import app.devicerepo.DeviceRepo;
import app.player.render.SurfacePlayer;
import app.stream.playback.LiveVideoStream;
import app.usecase.RemoteMediaPlayUseCase;
import plugin.video.device.stream.exception.DeviceOfflineException;
import plugin.video.device.stream.exception.DeviceSleepException;
import plugin.video.error.ErrorChecker;
import plugin.video.error.exception.UserCancelledException;
import app.player.render.StreamDispatcher;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Nullable;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.utils.PrivacyUtil;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.zendanor.video.remote.MediaControlService;
import com.google.gson.Gson;
import com.fenravio.libijkplayer.audio.AudioRouteManager;
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback;

import rx.Completable;
import rx.Single;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs one SurfacePlayer per device id for the media-control service. It tracks the last reported
 * status and the pending Rx subscriptions for each device. mainDeviceParam comes from prepare, and
 * its access id authenticates every start and restart, including those for sub-devices.
 */
public final class PlayManager {
    private static final String TAG = "PlayManager";

    public static final boolean VERBOSE_LOG = true;
    public static final long RETRY_START_PLAY_TIME_OUT = 20000L;
    /**
     * Limit in milliseconds for one whole restartPlay chain (auth, checks and stream refresh);
     * past 10 s a TimeoutException reaches onRestartPlayError.
     */
    private static final long RETRY_PLAY_REQUEST_TIMEOUT = 10000L;

    private final Context context;
    private final StreamDispatcher streamDispatcher;
    private final AudioRouteManager audioRouteManager;
    // resolution id cached per device at prepare time
    private final HashMap<String, Integer> resolutionId = new HashMap<>();
    /**
     * Last status per device id, written by setStatus and onPlayStatusChanged while holding this
     * object's lock; ids never reported have no entry.
     */
    private final HashMap<String, Integer> statusMap = new HashMap<>();
    /**
     * Keyed by SurfacePlayer.getPlayerId() but looked up by third-party device id everywhere, so
     * both must be the same string; add, remove and lookup lock the map itself.
     */
    private final HashMap<String, SurfacePlayer> players = new HashMap<>();
    /**
     * Every Rx chain started for a device id is kept here until cancelBgActionsByPlayerId
     * unsubscribes and clears it; finished subscriptions stay listed too.
     */
    private final HashMap<String, LinkedList<Subscription>> playerBgActions = new HashMap<>();
    /**
     * Set by prepare for the first device or the same device again, cleared by stopPlay for that
     * device, and refilled by restartPlay from the player's own param when null.
     */
    private MediaControlParam mainDeviceParam;

    /**
     * The dispatcher is handed this manager; the single AudioRouteManager is shared by every
     * startIntercom and stopIntercom call.
     */
    public PlayManager(Context context) {
        this.context = context;
        streamDispatcher = new StreamDispatcher(this);
        audioRouteManager = new AudioRouteManager(context);
    }

    /**
     * Null when no surface has arrived for this id or after stopPlayerById removed it.
     */
    @Nullable
    public SurfacePlayer getPlayerById(String deviceId) {
        synchronized (players) {
            return players.get(deviceId);
        }
    }

    /**
     * Uses the access id from the given param, while startPlay and restartPlay always use the one
     * from mainDeviceParam.
     */
    public Single<Device> authDevice(MediaControlParam param) {
        return getDirector()
                .getInstance(RemoteMediaPlayUseCase.class)
                .authAndGetDevice2(param.getAccessId(), param);
    }

    /**
     * Requires prepare first (for mainDeviceParam) and onSurfaceAvailable (for the player);
     * without prepare it returns without answering the callback.
     */
    public void startPlay(final MediaControlParam param, final IPluginMediaCallback callback) {
        Log.d(TAG, "startPlay  dana deviceId=" + param.getThirdPartyDeviceId());
        if (mainDeviceParam == null) {
            Log.e(TAG, "startPlay: not prepared? mainDeviceParam == null");
            return;
        }
        // The resolution cached by prepare wins over the one in this start request, e.g. prepare
        // with rid 2 and start with rid 0 plays at 2; an id prepare never saw gets the default.
        Integer preparedResolution = resolutionId.get(param.getThirdPartyDeviceId());
        final int resolutionId = preparedResolution == null ? MediaControlParam.RESOLUTION_ID_DEFAULT : preparedResolution;
        Log.i(TAG, "respect prepare resolution=" + resolutionId + ", start res=" + param.resolutionId);
        param.resolutionId = resolutionId;
        final String deviceId = param.getThirdPartyDeviceId();
        // Unsubscribes any older start, restart or status check for this id, so none of them can
        // finish after this start begins.
        cancelBgActionsByPlayerId(deviceId);
        final SurfacePlayer player = getPlayerById(deviceId);
        if (player != null) {
            // The callback is answered later, not here: by onStartPlaySuccess,
            // onRestartPlaySuccess or onStartPlayError, or with a failure by replyIfStartingPlay
            // on pause.
            player.setMediaCallback(callback);
            // Restarts the window that checkStall measures, so retries during this start get the
            // full time before giving up.
            player.resetStallTimer();
            // While this flag is set, pausePlayer refuses with ERR_PAUSE_PLAY; doOnEach clears it
            // when the chain ends either way.
            player.setStartingProcess(true);
            // Every connection change reported for this player triggers a restart with code 201.
            // The -1 is the value handed back to DeviceRepo.
            getDirector().getInstance(DeviceRepo.class).registerConnectionCallback(player.getPlayerId(), (playerId, connStatus) -> {
                Log.i(TAG, "startPlay onConnChanged: playerId=" + playerId + ",connStatus=" + connStatus);
                onPlayErrorAndRetry(playerId, 201);
                return -1;
            });
            RemoteMediaPlayUseCase connectionDirector = getDirector().getInstance(RemoteMediaPlayUseCase.class);
            Log.d(TAG, "startPlay: authAndGetDevice");
            // Order matters: auth with the main access id, reject OFFLINE or SLEEP, reject if the
            // player was paused or removed meanwhile, then attach the stream; the 15 s timeout
            // spans all steps. Completion only means the video request went through; the success
            // reply waits for onStartPlaySuccess.
            Subscription startPlayAction = connectionDirector.authAndGetDevice2(mainDeviceParam.getAccessId(), param)
                    .flatMap(this::checkDeviceStatus)
                    .flatMap(this::ensurePlayerStatus) //play status check
                    .flatMapCompletable(device -> startPlayByDevice(device, param))
                    .timeout(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnEach(notification -> {
                        // Runs for the completion and for the error notification alike. If a pause
                        // came in while starting, throwing here turns a completion into an error,
                        // so onStartPlayError stops the player and reports failure.
                        Log.i(TAG, "startPlay: process finished");
                        player.setStartingProcess(false);
                        if (player.isPaused()) {
                            Log.i(TAG, "startPlay: process finished but is already paused");
                            player.stop();
                            throw new IllegalStateException("player already paused");
                        }
                    })
                    .subscribe(() -> Log.i(TAG, "startVideo success, waiting frame"),
                            e -> onStartPlayError(e, param, callback));
            // Stored so a pause, stop or later start for this id can cancel the chain.
            addToPlayerBgActions(deviceId, startPlayAction);
        } else {
            Log.e(TAG, "startPlay, but player not found=" + PrivacyUtil.redact(deviceId));
            try {
                // Reached when no surface was ever registered for this id or the player was
                // already stopped.
                callback.onFailure(20201, "startPlay: not prepared? player not found id=" + deviceId, null);
            } catch (RemoteException e) {
                Log.e(TAG, "startPlay, but player not found, callback error", e);
            }
        }
    }

    /**
     * Reports the offline and sleep exceptions with their own codes and any other error with its
     * message; if the reply throws something other than RemoteException, one generic failure reply
     * is tried.
     */
    private void onStartPlayError(Throwable e, MediaControlParam param, IPluginMediaCallback callback) {
        Log.d(TAG, "onStartPlayError: stopPlayerById");
        // Stopping first removes the player and clears its stored callback, so only the callback
        // passed in here is answered.
        stopPlayerById(param.getThirdPartyDeviceId());
        if (e instanceof UserCancelledException) {
            Log.i(TAG, "onStartPlayError() called, cancelled by user:" + e.getMessage());
        } else {
            Log.e(TAG, "onStartPlayError() called with: dana devId= [" + param.getThirdPartyDeviceId() + "]", e);
        }
        // Built before the branches so the fallback reply can reuse the same body.
        String json = MediaControlService.buildResponse(new Gson(), param);
        try {
            Log.e(TAG, "onStartPlayError: error code=202,playerId = " + param.getThirdPartyDeviceId() + ",response=" + json);
            if (e instanceof DeviceOfflineException) {
                callback.onFailure(ReturnCode.ERR_START_PLAY_ERR_OFFLINE, "offline", json);
            } else if (e instanceof DeviceSleepException) {
                callback.onFailure(ReturnCode.ERR_START_PLAY_ERR_SLEEP, "sleep", json);
            } else {
                callback.onFailure(ReturnCode.ERR_START_PLAY, e.getMessage(), json);
            }
        } catch (RemoteException remoteException) {
            Log.e(TAG, "onStartPlayError callback error ", remoteException);
        } catch (Exception ex) {
            Log.e(TAG, "onStartPlayError: ", ex);
            try {
                callback.onFailure(ReturnCode.ERR_START_PLAY, "play error", json);
            } catch (RemoteException remoteException) {
                Log.e(TAG, "onStartPlayError onFailure remoteException ", remoteException);
            }
        }
    }

    /**
     * Runs inside the startPlay chain after the status checks. A null or paused player gives
     * UserCancelledException, which onStartPlayError logs at info level. An invalid surface gives
     * an IllegalStateException, and a player already holding a stream completes without starting
     * again.
     */
    private Completable startPlayByDevice(
            Device device,
            MediaControlParam param) {
        Log.d(TAG, "startPlayByDevice param = [" + param + "], device id=" + device.getDeviceId()
                + ", onlineType=" + device.getOnlineType().name()
        );
        DeviceRepo streamingManager = getDirector().getInstance(DeviceRepo.class);
        SurfacePlayer player = getPlayerById(param.getThirdPartyDeviceId());
        if (player != null && !player.isPaused()) {
            if (player.isSurfaceInvalid()) {
                Log.e(TAG, "startPlayByDevice: player.surfaceIsInvalid playerId=" + player.getPlayerId() + ",surface=" + player.getSurface());
                return Completable.error(new IllegalStateException("player surface is invalid.playerId=" + player.getPlayerId()));
            } else {
                // A player that already holds a stream is left as it is. No second
                // LiveVideoStream is attached.
                if (player.getStream() != null) {
                    Log.e(TAG, "startPlayByDevice: player already playing stream!!! ignore start" + player.getPlayerId());
                    return Completable.complete();
                }
                Log.d(TAG, "startPlayByDevice, soft decode=true, res id=" + param.resolutionId);
                // The stream gets the resolution that startPlay copied from prepare into
                // param.resolutionId.
                player.setStream(new LiveVideoStream(this, player, device, streamingManager, param.resolutionId));
                Log.d(TAG, "startPlayByDevice");
                return player.start();
            }
        }
        Log.w(TAG, "startPlayByDevice user exit before request execute finished. player id=" + param.getThirdPartyDeviceId());
        return Completable.error(new UserCancelledException(" player id=" + param.getThirdPartyDeviceId()));
    }

    /**
     * Clears mainDeviceParam only when the main device stops; stopping a sub-device keeps it, so
     * other devices can still start.
     */
    public void stopPlay(MediaControlParam param) {
        final String deviceId = param.getThirdPartyDeviceId();
        if (mainDeviceParam != null && TextUtils.equals(mainDeviceParam.getThirdPartyDeviceId(), deviceId)) {
            Log.d(TAG, "stopPlay: reset param.");
            mainDeviceParam = null;
        }
        Log.d(TAG, "stopPlay: stopPlayerById id=" + deviceId);
        stopPlayerById(deviceId);
        // Passes no callback, so the intercom result is only logged.
        stopIntercom(deviceId, null);
        cancelBgActionsByPlayerId(deviceId);
        // Disconnects only after the last player is gone, e.g. with a main and a sub device,
        // stopping the sub-device leaves one player and no disconnect.
        if (players.isEmpty()) {
            getDirector().getInstance(RemoteMediaPlayUseCase.class).disconnect();
        }
    }

    /**
     * Clears the media callback and cancels pending chains before removing and stopping the
     * player, so no later success or failure is answered from this player.
     */
    private void stopPlayerById(String deviceId) {
        final SurfacePlayer player = getPlayerById(deviceId);
        if (player == null) {
            Log.i(TAG, "stopPlayerById: player of id=" + deviceId + " is running.");
            return;
        }
        player.setMediaCallback(null);
        Log.i(TAG, "stopPlayerById: player id=" + deviceId);
        cancelBgActionsByPlayerId(deviceId);
        // Removed from the map before stop(), so lookups by other callbacks during stopping
        // already return null and end early.
        removePlayerFromList(player.getPlayerId());
        player.stop();
        Log.d(TAG, "stopPlayerById: players=" + players.size());
    }

    /**
     * 获取某个通道的播放状态
     *
     * @return 播放状态
     */
    public Integer getStatus(String deviceId) {
        return statusMap.get(deviceId);
    }

    /**
     * Holds the same lock as the write in onPlayStatusChanged.
     */
    public synchronized void setStatus(String deviceId, int status) {
        Log.d(TAG, "setStatus() called with: deviceId = [" + deviceId + "], state = [" + status + "]");
        statusMap.put(deviceId, status);
    }

    /**
     * Does nothing for an id without a player, not even recording the status. Otherwise it stores
     * the status and forwards it to the callback set by registerStatusCallback, not to the start
     * callback.
     */
    public void onPlayStatusChanged(String deviceId, final int status) {
        Log.dTrace(TAG, "onPlayStatusChanged() called with: playerId=" + deviceId + "], status = [" + status + "]");
        final SurfacePlayer player = getPlayerById(deviceId);
        if (player == null) {
            Log.e(TAG, "onPlayStatusChanged: SurfaceRender not found by device id=" + deviceId);
            return;
        }
        synchronized (this) {
            statusMap.put(deviceId, status);
        }
        try {
            if (player.getSecondaryMediaCallback() != null) {
                // The JSON body carries the player's param.deviceId field, not the third-party id
                // used as map key.
                CallbackResponse response = new CallbackResponse(player.param.deviceId);
                final String responseStr = new Gson().toJson(response);
                player.getSecondaryMediaCallback().onStatus(status, responseStr);
                Log.i(TAG, "onPlayStatusChanged: done, status=" + status + ",responseStr=" + responseStr);
            } else {
                Log.w(TAG, "onPlayStatusChanged: callback failure. callback is null, playerId=" + deviceId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "onPlayStatusChanged: playerId=" + deviceId, e);
        }
    }

    public void destroy() {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Looked up on each call from the application singleton, so every DeviceRepo and use case
     * comes from its screen component injector.
     */
    private Injector getDirector() {
        VelravikApplication app = VelravikApplication.getInstance();
        return app.getScreenComponents();
    }

    public StreamDispatcher getStreamDispatcher() {
        return streamDispatcher;
    }

    /**
     * Device comes from DeviceCache by id and results are delivered on the main thread; failure is
     * reported with code -1. This subscription is not kept in playerBgActions, so cancelling a
     * device's actions does not stop it.
     */
    public void startIntercom(String deviceId, final IPluginMediaCallback callback) {
        getDirector()
                .getInstance(DeviceRepo.class)
                .startIntercom(DeviceCache.getInstance().getDevice(deviceId), audioRouteManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            Log.d(TAG, "startIntercom, onSuccess");
                            try {
                                callback.onSuccess(0, "success", null);
                            } catch (RemoteException e) {
                                Log.e(TAG, "startIntercom, onSuccess, remote ex", e);
                            }
                        },
                        e -> {
                            Log.e(TAG, "startIntercom, onFailure=", e);
                            try {
                                callback.onFailure(-1, e.getLocalizedMessage(), null);
                            } catch (RemoteException er) {
                                Log.e(TAG, "startIntercom, onFailure, remote ex", er);
                            }
                        });
    }

    /**
     * The callback may be null, as stopPlay passes; then both outcomes are only logged.
     */
    public void stopIntercom(String deviceId, @Nullable final IPluginMediaCallback callback) {
        getDirector()
                .getInstance(DeviceRepo.class)
                .stopIntercom(DeviceCache.getInstance().getDevice(deviceId), audioRouteManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            Log.d(TAG, "stopIntercom, onSuccess");
                            if (callback == null) {
                                Log.w(TAG, "stopIntercom, onSuccess, null cb");
                                return;
                            }
                            try {
                                callback.onSuccess(0, "success", null);
                            } catch (RemoteException e) {
                                Log.e(TAG, "stopIntercom, onSuccess, remote ex", e);
                            }
                        },
                        e -> {
                            Log.e(TAG, "stopIntercom, onFailure=", e);
                            if (callback == null) {
                                Log.w(TAG, "stopIntercom, onSuccess, null cb");
                                return;
                            }
                            try {
                                callback.onFailure(-1, e.getLocalizedMessage(), null);
                            } catch (RemoteException er) {
                                Log.e(TAG, "stopIntercom, onFailure, remote ex", er);
                            }
                        });
    }

    /**
     * A running player keeps its stream and only swaps the surface, returning what reinitSurface2
     * returns. A paused player is released and replaced by a new SurfacePlayer, which drops its
     * callbacks. With no player, a new one is added and 0 is returned.
     */
    public int onSurfaceAvailable(Surface surface, MediaCallSurfaceAvailableParam param) {
        Log.i(TAG, "onSurfaceAvailable() called with: param =" + param + ",surface=" + surface);
        String deviceId = param.getThirdPartyDeviceId();
        SurfacePlayer player = getPlayerById(deviceId);
        if (player != null) {
            if (!player.isPaused()) {
                Log.i(TAG, "onSurfaceAvailable: reinitSurface player id=" + deviceId);
                return player.reinitSurface2(surface, param.getViewWidth(), param.getViewHeight());
            } else {
                Log.i(TAG, "onSurfaceAvailable: remove paused player id=" + deviceId);
                player.releaseSurface();
                removePlayerFromList(deviceId);
            }
        }
        // Any entry under the same player id is replaced.
        addToPlayerList(new SurfacePlayer(this, surface, param));
        return 0;
    }

    /**
     * The player stays in the map with its surface removed, so the next onSurfaceAvailable for a
     * non-paused player reattaches a surface instead of creating a new player.
     */
    public void onSurfaceDestroyed(MediaCallSurfaceDestroyedParam param) {
        Log.d(TAG, "onSurfaceDestroyed() called ");
        String deviceId = param.getThirdPartyDeviceId();
        SurfacePlayer player = getPlayerById(deviceId);
        if (player != null) {
            Log.i(TAG, "onSurfaceDestroyed: removeSurface player id=" + deviceId);
            player.removeSurface();
        }
    }

    private void addToPlayerList(final SurfacePlayer playerItem) {
        Log.d(TAG, "addToPlayerList: " + playerItem.getPlayerId());
        synchronized (players) {
            players.put(playerItem.getPlayerId(), playerItem);
        }
    }

    /**
     * The list for an id is created on first use and never removed; cancelBgActionsByPlayerId only
     * empties it.
     */
    private void addToPlayerBgActions(final String playerId, final Subscription bgAction) {
        synchronized (playerBgActions) {
            LinkedList<Subscription> actions = playerBgActions.get(playerId);
            if (actions == null) {
                actions = new LinkedList<>();
                playerBgActions.put(playerId, actions);
            }
            actions.add(bgAction);
        }
    }


    private void removePlayerFromList(String deviceId) {
        Log.d(TAG, "removePlayerFromList: " + deviceId);
        synchronized (players) {
            players.remove(deviceId);
        }
    }

    /**
     * A missing player counts as already paused and the callback is not called at all. During
     * startPlay's chain it fails with ERR_PAUSE_PLAY. Otherwise it replies success first, then
     * tears down: cancel chains, fail a pending start reply, mark paused, stop streaming in the
     * background and release the surface.
     */
    public void pausePlayer(MediaControlParam param, IPluginMediaCallback callback) throws RemoteException {
        String deviceId = param.getThirdPartyDeviceId();
        Log.d(TAG, "pausePlayer: id=" + deviceId);
        SurfacePlayer player = getPlayerById(deviceId);
        if (player == null) {
            Log.d(TAG, "pausePlayer: player not found, id=" + deviceId + ", maybe it's not running. pause success.");
            return;
        }
        if (player.isStartingProcess()) {
            callback.onFailure(ReturnCode.ERR_PAUSE_PLAY, "starting process is not finished", null);
            return;
        }
        callback.onSuccess(ReturnCode.SUCCESS_PAUSE_PLAY, "success", null);
        cancelBgActionsByPlayerId(deviceId);
        replyIfStartingPlay(player, param);
        Log.i(TAG, "pausePlayer: player id=" + deviceId);
        // The player stays in the map marked paused; ensurePlayerStatus and startPlayByDevice then
        // refuse it, and onSurfaceAvailable replaces it.
        player.setPaused(true);
        player.stopStreaming3()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Log.d(TAG, "pausePlayer, stopStreaming, success"),
                        e -> Log.e(TAG, "pausePlayer, stopStreaming, error"));
        player.releaseSurface();
    }

    /**
     * If a start reply is still pending it is answered with ERR_START_PLAY "user paused."; the
     * stored callback is cleared in every case.
     */
    private void replyIfStartingPlay(final SurfacePlayer player, MediaControlParam param) {
        IPluginMediaCallback callback = player.getMediaCallback();
        if (callback != null) {
            String response = MediaControlService.buildResponse(new Gson(), param);
            try {
                Log.w(TAG, "replyIfStartingPlay: user paused,playerId = " + param.getThirdPartyDeviceId() + ",response=" + response);
                callback.onFailure(ReturnCode.ERR_START_PLAY, "user paused.", response);
            } catch (RemoteException remoteException) {
                Log.e(TAG, "replyIfStartingPlay callback error ", remoteException);
            }
        }
        player.setMediaCallback(null);
    }

    /**
     * Ends every still-active subscription for the id and empties the list. Then it tells the use
     * case to stop playback. For an id that never had any action, it returns before calling
     * stopPlayback.
     */
    private void cancelBgActionsByPlayerId(final String deviceId) {
        synchronized (playerBgActions) {
            final LinkedList<Subscription> actions = playerBgActions.get(deviceId);
            if (actions == null) {
                return;
            }
            for (Subscription action : actions) {
                if (!action.isUnsubscribed()) {
                    action.unsubscribe();
                }
            }
            actions.clear();
        }
        getDirector().getInstance(RemoteMediaPlayUseCase.class).stopPlayback(deviceId);
    }

    /**
     * With no player, onRestartPlayError skips the retry, and its status forward and stop both
     * find no player, so only logging happens. With a player, errCode is only logged and a restart
     * follows.
     */
    public void onPlayErrorAndRetry(final String playerId, int errCode) {
        Log.d(TAG, "onPlayErrorAndRetry: playerId=" + playerId + ",errCode=" + errCode);
        SurfacePlayer player = getPlayerById(playerId);
        if (player == null) {
            Log.w(TAG, "onPlayErrorAndRetry:  player stopped.");
            onRestartPlayError(playerId, new SocketTimeoutException("timeout error, no player"));
            return;
        }
        restartPlay(playerId);
    }

    /**
     * 检查设备状态，根据状态判定如何触发相应的错误和状态变化
     *
     * @param playerId : 播放器id，一般为设备id
     */
    public void onPlayErrorCheckStatus(final String playerId, int errCode) {
        Log.d(TAG, "onPlayErrorCheckStatus: playerId=" + playerId + ",errCode=" + errCode);
        SurfacePlayer player = getPlayerById(playerId);
        if (player == null) {
            Log.w(TAG, "onPlayErrorCheckStatus:  player stopped.");
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(playerId);
        Subscription checkStatusAction = DeviceInfoService.getDeviceInfoService()
                .getDeviceOnlineInfo((int) System.currentTimeMillis(), list)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetDeviceOnlineInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: onPlayErrorCheckStatus " + playerId, e);
                    }

                    @Override
                    public void onNext(GetDeviceOnlineInfoResult getDeviceOnlineInfoResult) {
                        if (getDeviceOnlineInfoResult == null
                                || getDeviceOnlineInfoResult.getDeviceOnlineInfos() == null
                                || getDeviceOnlineInfoResult.getDeviceOnlineInfos().isEmpty()) {
                            Log.e(TAG, "onPlayErrorCheckStatus invalid result:" + getDeviceOnlineInfoResult);
                            return;
                        }
                        // Only the first entry is read, since the request names one id.
                        int onLineType = getDeviceOnlineInfoResult.getDeviceOnlineInfos().get(0).getOnlineType();
                        Log.d(TAG, "checkDeviceOnlineStatusAndNotify");
                        notifyPlayStatusByOnlineType(playerId, onLineType);
                        // This also unsubscribes this very check, which was added to the same list
                        // below.
                        cancelBgActionsByPlayerId(playerId);
                        player.setPaused(true);
                        player.stopStreaming3()
                                .subscribeOn(Schedulers.io())
                                .subscribe(() -> Log.d(TAG, "stopStreaming, success"),
                                        e -> Log.e(TAG, "stopStreaming, error"));
                    }
                });
        addToPlayerBgActions(playerId, checkStatusAction);
    }

    /**
     * Same query as onPlayErrorCheckStatus but only reports a status: a failed request or empty
     * result gives 307. Streaming and the player are left untouched.
     */
    private void checkDeviceOnlineStatusAndNotify(final String playerId) {
        List<String> list = new ArrayList<>();
        list.add(playerId);
        Subscription checkStatusAction = DeviceInfoService.getDeviceInfoService()
                .getDeviceOnlineInfo((int) System.currentTimeMillis(), list)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetDeviceOnlineInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: checkDeviceOnlineStatusAndNotify " + playerId, e);
                        onPlayStatusChanged(playerId, SurfacePlayer.STATE_CODE_307);
                    }

                    @Override
                    public void onNext(GetDeviceOnlineInfoResult getDeviceOnlineInfoResult) {
                        if (getDeviceOnlineInfoResult == null
                                || getDeviceOnlineInfoResult.getDeviceOnlineInfos() == null
                                || getDeviceOnlineInfoResult.getDeviceOnlineInfos().isEmpty()) {
                            Log.e(TAG, "checkDeviceOnlineStatusAndNotify invalid result:" + getDeviceOnlineInfoResult);
                            onPlayStatusChanged(playerId, SurfacePlayer.STATE_CODE_307);
                            return;
                        }
                        int onLineType = getDeviceOnlineInfoResult.getDeviceOnlineInfos().get(0).getOnlineType();
                        Log.d(TAG, "checkDeviceOnlineStatusAndNotify");
                        notifyPlayStatusByOnlineType(playerId, onLineType);
                    }
                });
        addToPlayerBgActions(playerId, checkStatusAction);
    }

    /**
     * OFFLINE maps to 303, SLEEP and SUSPEND to 304, and every other type, online included, to
     * 307.
     */
    private void notifyPlayStatusByOnlineType(String deviceId, int onlineType) {
        Log.d(TAG, "notifyPlayStatusByOnlineType() called with: playerId = ["
                + deviceId + "], onlineType = [" + onlineType + "]");
        if (onlineType == OnlineType.OFFLINE.getNum()) {
            onPlayStatusChanged(deviceId, SurfacePlayer.STATE_CODE_303);
        } else if (onlineType == OnlineType.SLEEP.getNum()
                || onlineType == OnlineType.SUSPEND.getNum()) {
            onPlayStatusChanged(deviceId, SurfacePlayer.STATE_CODE_304);
        } else {
            onPlayStatusChanged(deviceId, SurfacePlayer.STATE_CODE_307);
        }
    }

    /**
     * Replies to a pending start play command once a restart has succeeded.
     */
    private void onRestartPlaySuccess(String playerId) {
        Log.i(TAG, "onRestartPlaySuccess playerId=" + playerId);
        SurfacePlayer player = getPlayerById(playerId);
        if (player != null) {
            player.resetStallTimer();
            if (player.getMediaCallback() != null) {
                Log.d(TAG, "onRestartPlaySuccess: reply to app for start play cmd.");
                IPluginMediaCallback callback = player.getMediaCallback();
                if (callback != null) {
                    String json = MediaControlService.buildResponse(new Gson(), player.param);
                    try {
                        callback.onSuccess(ReturnCode.SUCCESS_START_PLAY, "success", json);
                    } catch (RemoteException remoteException) {
                        Log.e(TAG, "onRestartPlaySuccess callback error ", remoteException);
                    }
                }
                player.setMediaCallback(null);
            }
        }
    }

    /**
     * While the player exists and its stall window has not run out, it schedules restartPlay after
     * 1 s and reports nothing. Otherwise it reports a status and stops the player. For example, a
     * 10 s restart timeout inside the window retries; once the window expires, the
     * TimeoutException gives 302.
     */
    private void onRestartPlayError(String deviceId, Throwable throwable) {
        boolean isNoNetwork = isStartVideoNetworkError(throwable);
        if (throwable instanceof DeviceStateException) {
            Log.w(TAG, "onReStartPlayError() called with: playerId = ["
                    + deviceId + "], device not online: "
                    + ((DeviceStateException) throwable).getDeviceOnlineType().name());
        } else {
            Log.e(TAG, "onReStartPlayError() called with: playerId = ["
                    + deviceId + "], error ", throwable);
        }
        SurfacePlayer player = getPlayerById(deviceId);
        if (player != null && !player.checkStall()) {
            Log.d(TAG, "onRestartPlayError: retry play not timeout, continue retry...playerId=" + deviceId);
            //retry play
            Completable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(() -> restartPlay(deviceId));
            return;
        }
        // Code 3001 from a StartVideoResponse, errors ErrorChecker calls network errors, and
        // timeouts all become 302. A DeviceStateException is mapped by its online type, and
        // anything else becomes 307.
        if (isNoNetwork || ErrorChecker.isNetworkError(throwable) || throwable instanceof TimeoutException) {
            onPlayStatusChanged(deviceId, SurfacePlayer.STATE_CODE_302);
        } else if (!(throwable instanceof DeviceStateException)) {
            onPlayStatusChanged(deviceId, SurfacePlayer.STATE_CODE_307);
        } else {
            notifyPlayStatusByOnlineType(deviceId, ((DeviceStateException) throwable).getOnlineTypeNum());
        }
        Log.d(TAG, "onRestartPlayError: stopPlayerById " + deviceId);
        stopPlayerById(deviceId);
    }

    /**
     * True only when the throwable is a StartVideoResponse whose code is 3001.
     */
    private boolean isStartVideoNetworkError(Throwable throwable) {
        if(!(throwable instanceof StartVideoResponse)) {
            return false;
        }
        return ((StartVideoResponse) throwable).code == 3001;
    }

    /**
     * Starts one retry round. An expired stall window goes straight to onRestartPlayError with a
     * SocketTimeoutException. Otherwise it reruns auth and the status checks, then refreshes the
     * existing stream instead of building a new one. A success answers a pending start reply, and
     * a failure may schedule another round.
     */
    private void restartPlay(String playerId) {
        Log.d(TAG, "restartPlay() called with: playerId = [" + playerId + "]");
        final SurfacePlayer player = getPlayerById(playerId);
        if (player == null) {
            Log.w(TAG, "restartPlay:  player stopped.");
            return;
        }
        if (player.checkStall()) {
            Log.i(TAG, "restartPlay: SocketTimeoutException");
            onRestartPlayError(playerId, new SocketTimeoutException("retry start play timeout."));
            return;
        }
        // stopPlay may have cleared mainDeviceParam; the player's own param then supplies the
        // access id and becomes the main param.
        if (mainDeviceParam == null) {
            MediaControlParam tempParam = player.param;
            mainDeviceParam = tempParam;
            Log.i(TAG, "restartPlay:  mainDeviceParam is null, reassign it mainDeviceParam=" + mainDeviceParam);
        }
        MediaCallSurfaceAvailableParam surfaceParam = player.param;
        Subscription startPlayAction = getDirector().getInstance(RemoteMediaPlayUseCase.class)
                .authAndGetDevice2(mainDeviceParam.getAccessId(), surfaceParam)
                .flatMap(this::checkDeviceStatus)
                .flatMap(this::ensurePlayerStatus)
                .flatMapCompletable(device -> player.refreshStream())
                .timeout(RETRY_PLAY_REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> onRestartPlaySuccess(playerId),
                        e -> onRestartPlayError(playerId, e));
        addToPlayerBgActions(playerId, startPlayAction);
    }

    /**
     * Only OFFLINE and SLEEP are rejected here; SUSPEND passes, although
     * notifyPlayStatusByOnlineType maps it to 304.
     */
    private Single<Device> checkDeviceStatus(Device device){
        Log.d(TAG, "checkDeviceStatus() called with: device getOnlineType= ["
                +device.getOnlineType()+"]");
        if(device.getOnlineType() == OnlineType.OFFLINE){
            return Single.error(new DeviceOfflineException());
        }
        if(device.getOnlineType() == OnlineType.SLEEP){
            return Single.error(new DeviceSleepException());
        }
        return Single.just(device);
    }

    /**
     * The lookup key is the Device's id from the auth result; the chain goes on only when a player
     * exists under it and is not paused.
     */
    private Single<Device> ensurePlayerStatus(Device device) {
        Log.d(TAG, "ensurePlayerStatus() called with: device = [" + device + "]");
        final String playerId = device.getDeviceId();
        SurfacePlayer player = getPlayerById(playerId);
        if (player != null && !player.isPaused()) {
            return Single.just(device);
        }
        Log.d(TAG, "ensurePlayerStatus() UserCancelledException");
        return Single.error(new UserCancelledException("ensurePlayerStatus player is paused or stopped."
                + "playerId=" + playerId));
    }

    /**
     * Locks this object. The first prepare, or one for the current main device id, becomes main
     * and pushes env type, user id, plugin key, access id and role onto the application. Other ids
     * count as sub-devices, and only their resolution is cached. No network call happens here and
     * success is always replied.
     */
    public synchronized void prepare(MediaControlParam param, IPluginMediaCallback callback) {
        if (mainDeviceParam == null || TextUtils.equals(param.getThirdPartyDeviceId(), mainDeviceParam.getThirdPartyDeviceId())) {
            this.mainDeviceParam = param;
            VelravikApplication.initCount = param.parseEnvType();
            Log.i(TAG, "prepare: set mainDeviceParam=" + mainDeviceParam);
            Log.i(TAG, "prepare: VelravikApplication.sThirdCloudType=" + VelravikApplication.initCount);
            VelravikApplication.getInstance().setUserId(param.deviceId);
            VelravikApplication.getInstance().setPluginKey(param.thirdPartyDeviceId);
            VelravikApplication.getInstance().setAppSecret(param.accessId);
            VelravikApplication.getInstance().setRole(param.role);
        } else {
            Log.d(TAG, "prepare sub device param =" + param);
        }
        Log.i(TAG, "cache resolution id for=" + PrivacyUtil.redact(param.getThirdPartyDeviceId()) + ", rid=" + param.resolutionId);
        // A later prepare for the same id overwrites the cached resolution that startPlay will
        // use.
        resolutionId.put(param.getThirdPartyDeviceId(), param.resolutionId);
        Log.i(TAG, "prepare auth success");
        try {
            callback.onSuccess(ReturnCode.SUCCESS_PREPARE, "success", MediaControlService.buildResponse(new Gson(), param));
        } catch (RemoteException e) {
            Log.e(TAG, "prepare success, remote e", e);
        }
    }

    /**
     * Needs an existing player; the callback lives on that player, so a player replaced in
     * onSurfaceAvailable loses it.
     */
    public void registerStatusCallback(MediaControlParam param, IPluginMediaCallback callback) {
        SurfacePlayer player = getPlayerById(param.getThirdPartyDeviceId());
        if (player == null) {
            Log.e(TAG, "registerStatusCallback error no player for id=" + param.getThirdPartyDeviceId() + ", not prepared? player stopped?");
            return;
        }
        Log.i(TAG, "registerStatusCallback: deviceId=" + param.getThirdPartyDeviceId());
        player.setSecondaryMediaCallback(callback);
    }

    /**
     * -500, logged as a render timeout, only triggers an online check and keeps the player. Other
     * negative values report 307 and stop the player. A non-negative value is forwarded as the
     * status itself, e.g. 305 reports 305, and the player stops.
     */
    public void onPlayerDecodeError(String playerId, int error) {
        Log.w(TAG, "onPlayerDecodeError: playerId=" + playerId + ",ret=" + error);
        SurfacePlayer player = getPlayerById(playerId);
        if (player == null) {
            Log.d(TAG, "onPlayerDecodeError: player already stopped. playerId=" + playerId);
            return;
        }
        if (error < 0) {
            if (error == -500) {
                Log.w(TAG, "onPlayerDecodeError: FFMPEG_VIDEO_RENDER_TIME_OUT playerId=" + playerId);
                checkDeviceOnlineStatusAndNotify(playerId);
            } else {
                onPlayStatusChanged(playerId, SurfacePlayer.STATE_CODE_307);
                Log.d(TAG, "onPlayerDecodeError: stopPlayerById playerId=" + playerId);
                stopPlayerById(playerId);
            }
        } else {
            onPlayStatusChanged(playerId, error);
            Log.d(TAG, "onPlayerDecodeError: stopPlayerById playerId=" + playerId);
            stopPlayerById(playerId);
        }
    }

    /**
     * The callback is taken and cleared before replying, so a second call for the same id finds
     * none and only logs; the stall timer is reset either way. If onSuccess throws something other
     * than RemoteException, one failure reply is tried.
     */
    public void onStartPlaySuccess(final String playerId) {
        final SurfacePlayer player = getPlayerById(playerId);
        if (player != null) {
            String json = MediaControlService.buildResponse(new Gson(), player.param);
            Log.i(TAG, "onStartPlaySuccess, player=" + player + ", resp=" + json);
            IPluginMediaCallback callback = player.getMediaCallback();
            player.setMediaCallback(null);
            player.resetStallTimer();
            if (callback == null) {
                Log.w(TAG, "onStartPlaySuccess, null callback, ignore");
                return;
            }
            try {
                Log.d(TAG, "onMediaCallStartPlay: success code=102,playerId=" + playerId);
                callback.onSuccess(ReturnCode.SUCCESS_START_PLAY, "success", json);
            } catch (RemoteException remoteException) {
                Log.e(TAG, "onMediaCallStartPlay callback error ", remoteException);
            } catch (Exception ex) {
                Log.e(TAG, "onMediaCallStartPlay: ", ex);
                try {
                    callback.onFailure(ReturnCode.ERR_START_PLAY, "play error", json);
                } catch (RemoteException remoteException) {
                    Log.e(TAG, "onMediaCallStartPlay onFailure remoteException ", remoteException);
                }
            }
        } else {
            Log.w(TAG, "player is null");
        }
    }
}
