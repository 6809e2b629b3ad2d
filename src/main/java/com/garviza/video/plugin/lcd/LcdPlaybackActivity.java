/*
 * Plays a recorded alarm clip on a landscape TextureView by feeding raw audio and video frames
 * into an IjkMediaPlayer. The RawDataSource, loaded through RemoteMediaPlayUseCase from the intent
 * extras, and the display Surface, handed back by AspectSurfaceWrapper, arrive independently, and
 * whichever comes second lets checkStartPlay build the player. The repository then pushes frames
 * through the DataReceiver callbacks: video fills the player's RawMediaDataSource and moves the
 * seek bar, audio goes to AudioControlManager unless muted. Pause, resume and seek act on both
 * repository and player, and a failed load ends in a dialog whose dismissal leaves the screen.
 */
package com.garviza.video.plugin.lcd;

import app.player.render.AspectSurfaceWrapper;
import app.playback.source.RawDataSource;
import app.usecase.RemoteMediaPlayUseCase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.MediaControlNotifyMessageParam;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.LcdPlaybackBinding;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.entity.cloud.DeviceCVRInfo;
import com.velravik.sdk.platform.service.CloudService;
import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.io.CloseUtils;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.LcdNoRecordDialog;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.audio.AudioRouteManager;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;

import rx.Completable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkPlayerFactory;

public class LcdPlaybackActivity extends BaseActivity
        implements View.OnClickListener, TextureView.SurfaceTextureListener, AspectSurfaceWrapper.SurfaceReadyListener, AspectSurfaceWrapper.FirstFrameListener, RawDataSource.DataReceiver, IMediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "LcdPlaybackActivity";

    /**
     * Intent extra key for the serialized MediaControlNotifyMessageParam; onCreate finishes the
     * activity when it is missing.
     */
    public static final String EXTRA_PARAM = "param";

    /**
     * Intent extra key for the access id passed to the repository load; also required by onCreate.
     */
    public static final String EXTRA_ACCESS_ID = "access_id";

    private LcdPlaybackBinding binding;

    /**
     * Surface the wrapper hands over in onSurfaceReady; the player renders into it, and it is one
     * of the two values checkStartPlay waits for.
     */
    @Nullable
    private Surface displaySurface;
    /**
     * Created in onSurfaceTextureAvailable around the TextureView's surface; it calls back
     * onSurfaceReady and onFirstFrameRendered.
     */
    @Nullable
    private AspectSurfaceWrapper surfaceWrapper;

    /**
     * Rebuilt by every startPlay and set to null after release, so later callbacks skip it.
     */
    @Nullable
    private IjkMediaPlayer mediaPlayer;

    /**
     * Buffer the player reads from; onVideoData appends frames and a seek clears it.
     */
    @Nullable
    private RawMediaDataSource dataSource;

    /**
     * Set when loadRepository succeeds and also the other value checkStartPlay waits for; closed
     * on retry and in onDestroy.
     */
    private RawDataSource rawDataRepository;

    private AudioRouteManager audioRouter;

    private SpeedAdapter speedAdapter;


    private String deviceId;

    private String accessId;
    /**
     * Alarm message parameters from the intent; supplies the device id, the record time and the
     * repository request.
     */
    private MediaControlNotifyMessageParam playParam;

    /**
     * Held so onDestroy can cancel a start sequence that has not finished.
     */
    private Subscription startSubscription = null;

    /**
     * Kept so onDestroy can unsubscribe a repository load that is still in flight.
     */
    private Subscription loadSubscription = null;

    @Override
    public void onClick(View view) {
        int id = view.getId();//调用getId()获取id
        if (R.id.iv_btn_play_pause == id) {
            togglePause();
        } else if (R.id.iv_title_back == id) {
            onBackPressed();
        } else if (R.id.iv_btn_mute == id) {
            toggleMute();
        } else if (R.id.tv_btn_speed == id) {
            toggleSpeedList();
        } else if (R.id.tv_btn_error_action == id) {
            Log.w(TAG, "retry not implemented");
            // The error panel's action hides the panel, closes the current repository and loads a
            // new one; because the surface already exists, the new load's success restarts
            // playback at once through checkStartPlay.
            binding.setErrorVisibility(View.GONE);
            if (rawDataRepository != null) {
                CloseUtils.closeQuietly(rawDataRepository);//关闭资源的相关内容
                rawDataRepository = null;//rawDataRepository关闭完成后，重新赋值为null
            }
            loadRepository();
        } else {
            Log.e(TAG, "onClick, unknown id=" + id);
        }

    }

    /**
     * Mirrors the play/pause button's selected state; onStart and onStop read it to decide whether
     * to resume or pause.
     */
    private boolean paused = false;

    /**
     * Starts true, so onAudioData drops every audio frame until the mute button is tapped once.
     */
    private boolean muted = true;

    private boolean speedListVisible = false;


    private void startPlay() {

        // Any previous player is torn down first; nulling it in finally keeps the field from
        // pointing at a released player even when stop or release throws.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "doStartPlay, exception on stop =" + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }

        // A new data source per start, so frames queued for a previous player are not fed to the
        // new one.
        dataSource = new RawMediaDataSource();
        mediaPlayer = IjkPlayerFactory.buildPluginIjkMediaPlayer();
        mediaPlayer.setDataSource(dataSource);
        mediaPlayer.setSurface(displaySurface);
        mediaPlayer.setOnPreparedListener(this);

        // Repository data starts, then audio routing is set up, both on an io thread; only when
        // both complete does prepareAsync run on the main thread, and onPrepared then starts
        // playback. The success lambda reads the mediaPlayer field when it runs. Failures are
        // logged and reported without changing the UI.
        startSubscription = rawDataRepository.startData()
                .andThen(chooseAudioRouting())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> mediaPlayer.prepareAsync(),
                        throwable -> {
                            Log.e(TAG, "doStartPlay, error", throwable);
                            PeckerReporter.reportUnexpectedError(throwable, TAG, "doStartPlay");
                        });
    }


    private void pausePlay() {
        Log.i(TAG, "pause playing");

        if (rawDataRepository != null) {
            // Subscribed without a scheduler, so the pause request runs on the calling thread; its
            // result is only logged.
            rawDataRepository.pauseData().subscribe(
                    () -> Log.i(TAG, "pause playing success"),
                    throwable -> {
                        Log.e(TAG, "pause playing error", throwable);
                        PeckerReporter.reportUnexpectedError(throwable, TAG, "togglePause_pause");
                    });
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        // The flag and button change even when there is no repository or player yet.
        paused = true;
        binding.ivBtnPlayPause.setSelected(paused);
    }

    /**
     * Requests a repository for this alarm with this activity as its DataReceiver, so frames,
     * length, error and completion events come back to the callbacks below.
     */
    private void loadRepository() {
        loadSubscription = getDirector()
                .getInstance(RemoteMediaPlayUseCase.class)
                .getRawDataRepositoryForAlarmMessage(accessId, playParam, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rawDataRepository -> {
                    this.rawDataRepository = rawDataRepository;

                    int[] speeds = rawDataRepository.supportedSpeedRates();
                    Log.i(TAG, "getRawDataRepositoryForAlarmMessage, supported speed=" + Arrays.toString(speeds));

                    // The speed button appears only when more than one rate is offered: {1} keeps
                    // it hidden, while {1, 2, 4} shows it with three rows.
                    if (speeds.length > 1) {
                        binding.tvBtnSpeed.setVisibility(View.VISIBLE);
                        speedAdapter.setSpeedRates(speeds);
                    }

                    Log.i(TAG, "getRawDataRepositoryForAlarmMessage, checkStartPlay");
                    // Starts playback only if the surface is already ready; otherwise
                    // onSurfaceReady starts it later.
                    checkStartPlay();
                }, throwable -> {
                        Log.e(TAG, "getRawDataRepositoryForAlarmMessage failed", throwable);

                        // A missing recording leads to checkServiceValid, which picks the message;
                        // any other failure shows the network error text, with the exception
                        // message appended in parentheses when there is one, for example base text
                        // "X" and cause "timeout" give "X(timeout)".
                        if (throwable instanceof RawDataSource.NoRecordException) {
                            Log.d(TAG, "determineErrorAndShowDialog, check service");

                            checkServiceValid();
                        } else {
                            Log.d(TAG, "determineErrorAndShowDialog, other unexpected error");

                            String cause = throwable.getLocalizedMessage();
                            String baseText = getString(R.string.cloud_video_sign_net_error);
                            if (cause == null) {
                                showErrorDialog(getString(R.string.lcd_record_play_error), baseText);
                            } else {
                                showErrorDialog(getString(R.string.lcd_record_play_error),
                                        String.format(Locale.US, "%s(%s)", baseText, cause));
                            }
                        }

                    });
    }

    private void resumePlay() {
        Log.i(TAG, "resume playing");
        // Same split as pausePlay: the repository resumes sending data and the player resumes
        // rendering.
        if (rawDataRepository != null) {
            rawDataRepository.resumeData().subscribe(
                    () -> Log.i(TAG, "resume playing success"),
                    throwable -> {
                        Log.e(TAG, "resume playing error", throwable);
                        PeckerReporter.reportUnexpectedError(throwable, TAG, "togglePause_resume");
                    });
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        paused = false;
        binding.ivBtnPlayPause.setSelected(paused);
    }

    private void toggleMute() {
        // The button takes the old value before the flip, so a selected button means sound is on:
        // from muted=true, the first tap selects it and sets muted to false.
        binding.ivBtnMute.setSelected(muted);
        muted = !muted;
    }

    private void togglePause() {
        if (paused) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    private void toggleSpeedList() {
        if (speedListVisible) {
            binding.rvSpeed.setVisibility(View.GONE);
        } else {
            binding.rvSpeed.setVisibility(View.VISIBLE);
        }
        // Only toggles the list's visibility; choosing a rate does not hide it.
        speedListVisible = !speedListVisible;
    }

    private void showErrorDialog(@NonNull String title, @NonNull String message) {
        Dialog dialog = LcdNoRecordDialog.newInstance(this)
                .setTitleText(title)
                .setContentText(message)
                .setActionText(R.string.know)
                .setActionClickListener((dlg, view) -> dlg.dismiss());
        // Back presses and outside touches can't dismiss the dialog; when the action button
        // dismisses it, onBackPressed runs, so every error dialog ends by leaving the screen.
        dialog.setOnDismissListener(dialog1 -> onBackPressed());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lists the supported speed rates as rows such as "2X" and highlights the selected rate;
     * before setSpeedRates it shows a single 1X row with 1 selected.
     */
    private class SpeedAdapter extends RecyclerView.Adapter<SpeedViewHolder> {
        protected int[] speedRates = {1};
        protected int selectedSpeed = 1;

        @SuppressLint("NotifyDataSetChanged")
        public void setSpeedRates(int[] speedRates) {
            this.speedRates = speedRates;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return speedRates.length;
        }

        /**
         * Rebinds every row so the opacity highlight moves to the new rate.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void setSelectedSpeed(int selectedSpeed) {
            this.selectedSpeed = selectedSpeed;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SpeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Log.i(TAG, "onCreateViewHolder=" + viewType);
            TextView view = new TextView(parent.getContext());
            // Each row is 40dp tall, converted to pixels for the current display density.
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) height));
            view.setTextColor(Color.WHITE);
            view.setTextSize(20);
            view.setGravity(Gravity.CENTER);
            return new SpeedViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SpeedViewHolder holder, int position) {
            Log.i(TAG, "onBindViewHolder=" + position);
            int rate = speedRates[position];
            TextView view = (TextView) holder.itemView;
            holder.speed = rate;
            view.setText(speedRates[position] + "X");
            // The selected rate is drawn fully opaque and the others at 0.8 alpha.
            if (rate == selectedSpeed) {
                view.setAlpha(1.0f);
            } else {
                view.setAlpha(0.8f);
            }
        }
    }

    /**
     * The click listener is attached once here, while onBindViewHolder updates speed whenever the
     * holder is rebound, so a tap always sends the rate currently shown in the row.
     */
    private class SpeedViewHolder extends RecyclerView.ViewHolder {
        protected int speed = 1;

        public SpeedViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setFocusable(true);
            itemView.setOnClickListener(view -> {
                // Taps before the repository has loaded do nothing.
                if (rawDataRepository == null) {
                    return;
                }
                // The highlight moves only after the repository accepts the new rate; on error the
                // old rate stays selected.
                rawDataRepository.setDataSpeedRate(speed)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            Log.i(TAG, "setDataSpeedRate, success");
                            speedAdapter.setSelectedSpeed(speed);
                        }, throwable -> Log.e(TAG, "setDataSpeedRate, error", throwable));
            });
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lcd_playback);
        // Landscape orientation is requested for every playback session.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setBaseTranslucentStatus();
        binding.setTitle(getString(R.string.record));

        // The surface listener is registered before the load starts, so either the surface or the
        // repository may become ready first.
        binding.textureView.setSurfaceTextureListener(this);
        binding.ivBtnPlayPause.setOnClickListener(this);
        binding.ivBtnMute.setOnClickListener(this);
        binding.tvBtnSpeed.setOnClickListener(this);
        binding.ivTitleBack.setOnClickListener(this);
        binding.tvBtnErrorAction.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);

        // The loading view is shown and the error panel hidden until the first frame or an error.
        binding.setLoadingVisibility(View.VISIBLE);
        binding.setErrorVisibility(View.GONE);

        speedAdapter = new SpeedAdapter();
        binding.rvSpeed.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSpeed.setAdapter(speedAdapter);


        audioRouter = new AudioRouteManager(this);

        playParam = (MediaControlNotifyMessageParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        accessId = getIntent().getStringExtra(EXTRA_ACCESS_ID);

        // Without both extras no load starts and the activity finishes straight away.
        if (playParam == null || accessId == null) {
            Log.e(TAG, "onCreate, param or accessId is null");
            finish();
            return;
        }


        deviceId = playParam.getGarvizaDeviceId();

        // Runs on the main thread before the load; an alarm id whose last segment is not numeric
        // makes Long.parseLong throw here.
        showRecordTime(playParam);

        loadRepository();
    }


    /**
     * Tears down the pending load, the player, the wrapper, its surface, the pending start, and
     * then the repository. An IOException from closing the repository is ignored so
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        if (mediaPlayer != null) {
            Log.i(TAG, "onDestroy, release mediaPlayer");
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(TAG, "onDestroy, exception on stop =" + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }

        if (surfaceWrapper != null) {
            Log.i(TAG, "onDestroy, close surfaceWrapper");
            surfaceWrapper.close();
        }

        if (displaySurface != null) {
            Log.i(TAG, "onDestroy, release displaySurface");
            displaySurface.release();
        }

        if (startSubscription != null) {
            Log.i(TAG, "onDestroy, unsubscribe start subscription");
            startSubscription.unsubscribe();
        }

        if (rawDataRepository != null) {
            Log.i(TAG, "onDestroy, close rawDataRepository");
            try {
                rawDataRepository.close();
            } catch (IOException e) {
                // ignore
            }
        }

        super.onDestroy();
    }

    /**
     * Seek bar units for the whole playable length: progress p stands for p / 5000 of
     * playableTimeMillis.
     */
    private static final int MAX_PROGRESS = 5000;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes are only logged; seeking happens when the touch ends.
        Log.d(TAG, "onProgressChanged=" + progress + ", fromUser=" + fromUser);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Any paused state, including one set by the play/pause button, is resumed when the
        // activity becomes visible again.
        if (paused) {
            Log.i(TAG, "onStart, resumePlay");
            resumePlay();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStartTrackingTouch=" + seekBar.getProgress());

        // Dragging the thumb pauses both the data stream and the player until the touch ends.
        pausePlay();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Playback pauses while the activity is not visible, so onStart can resume it.
        if (!paused) {
            Log.i(TAG, "onStop, pausePlay");
            pausePlay();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: progress 2500 with playableTimeMillis 60000 gives spot 0.5 and offset 30000 ms;
        // while the length is still 0, every offset is 0.
        double spot = (double) seekBar.getProgress() / MAX_PROGRESS;

        long offset = (long) (spot * playableTimeMillis);
        Log.d(TAG, "onStopTrackingTouch=" + seekBar.getProgress() + ", offset=" + offset);


        // Playback resumes before the seek request is issued.
        resumePlay();

        // Frames buffered before the seek are dropped so the player does not show video from the
        // old position.
        if (dataSource != null) {
            dataSource.cleanAvData();
        }

        if (rawDataRepository != null) {
            // The seek runs on an io thread; its success or failure is only logged and reported.
            rawDataRepository.seekToRelativeMillis(offset)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> Log.i(TAG, "seek playing success"),
                            throwable -> {
                                Log.e(TAG, "seek playing error", throwable);
                                PeckerReporter.reportUnexpectedError(throwable, TAG, "onStopTrackingTouch");
                            });
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(TAG, "surface created");

        // The wrapper calls onSurfaceReady once the surface the player should draw into exists,
        // and onFirstFrameRendered when video appears.
        Surface surface = new Surface(surfaceTexture);
        surfaceWrapper = new AspectSurfaceWrapper(surface, width, height, this);
        surfaceWrapper.setFirstFrameListener(this);

        surfaceWrapper.setContentType(2);
        // The receiver size is fixed at 1920x1080 whatever the view size; the view size reaches
        // the wrapper only through onSurfaceTextureSizeChanged.
        surfaceWrapper.setReceiverSurfaceSize(1920, 1080);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.w(TAG, "surfaceChanged, w=" + width + ", h=" + height);
        // A size change before the wrapper exists is ignored.
        if (surfaceWrapper != null) {
            surfaceWrapper.setDisplaySurfaceSize(width, height);
        }
    }

    /**
     * Returning true tells TextureView to release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * The first rendered frame hides the loading view.
     */
    @Override
    public void onFirstFrameRendered(AspectSurfaceWrapper wrapper) {
        Log.i(TAG, "first frame rendered");
        binding.setLoadingVisibility(View.GONE);
    }

    @Override
    public void onSurfaceReady(AspectSurfaceWrapper wrapper, Surface surface) {
        // The surface is stored before checkStartPlay so the check sees it.
        this.displaySurface = surface;
        Log.i(TAG, "onReceiverSurfaceCreated, checkStartPlay");
        checkStartPlay();
    }

    private void checkStartPlay() {
        // Called from loadRepository's success and from onSurfaceReady; calls before both values
        // exist return here, and the call that completes the pair starts playback.
        if (rawDataRepository == null
                || displaySurface == null) {
            Log.w(TAG, "checkStartPlay, can not start with null item, skip");
            return;
        }

        Log.i(TAG, "checkStartPlay, start play");
        startPlay();
    }

    @Override
    public void onPlayableLengthChanged(RawDataSource repository, long playableTimeMillis) {
        Log.i(TAG, "onPlayableTimeLength, playableTimeMillis=" + playableTimeMillis);
        // Used as the scale for the seek bar in onVideoData and onStopTrackingTouch.
        this.playableTimeMillis = playableTimeMillis;
    }

    private Completable chooseAudioRouting() {
        // Runs on the io thread because startPlay chains it after startData under subscribeOn.
        return Completable.create((Completable.OnSubscribe) subscriber -> {
            // The stored audio-route setting defaults to false, and false turns on the legacy VoIP
            // channel both on the router and on AudioControlManager.
            boolean audioChannelFlag = LocalFileUtil.getBoolean("SP_EXTRA_SETTING_AUDIO_ROUTE", false);
            Log.d(TAG, "chooseAudioRouting, audioChannelFlag=" + audioChannelFlag);
            audioRouter.useLegacyVoipChannel = !audioChannelFlag;

            // 启动播放
            AudioControlManager.getInstance().legacyVoipChannel = !audioChannelFlag;
            // Starts audio output with fixed parameters before the stream completes, so audio
            // frames from onAudioData have a started output to go to.
            AudioControlManager.getInstance().startAsync(16000, 4, 2);

            subscriber.onCompleted();
        });
    }

    @Override
    public void onAudioData(RawDataSource repository, AvData data, long avTs) {
        // Audio frames arriving while muted are dropped rather than buffered, so unmuting plays
        // only later audio.
        if (!muted) {
            AudioControlManager.getInstance().audioDataCallback.onRecieve(null, null, MsgType.audio_stream, data);
        }
    }

    @Override
    public void onVideoData(RawDataSource repository, AvData data, long avTs) {
        if (dataSource != null) {
            // Frames arriving before startPlay creates a data source are dropped.
            dataSource.putAvData(data);
        }
        // Frame callbacks can come from a worker thread, so the seek bar update is posted to the
        // main thread.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            // Example: avTs 15000 with playableTimeMillis 60000 gives 0.25 × 5000 = 1250.
            int progress = (int) Math.round(((double) avTs / playableTimeMillis) * MAX_PROGRESS);
            binding.seekBar.setProgress(progress);
        });
    }

    /**
     * Stays 0 until the repository reports a length through onPlayableLengthChanged.
     */
    private long playableTimeMillis = 0;

    @Override
    public void onError(RawDataSource repository, RawDataSource.DataException dataException) {
        // Unlike load failures, stream errors show the in-page error panel with text and an action
        // from the exception; that action is the retry branch of onClick.
        Log.e(TAG, "onRepositoryError", dataException);
        binding.setLoadingVisibility(View.GONE);
        binding.setErrorMessage(getString(dataException.getDisplayResId()));
        binding.setErrorAction(getString(dataException.getActionResId()));
        binding.setErrorVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete(RawDataSource repository) {
        Log.i(TAG, "onRepositoryCompleted");
        // The activity closes when the repository reports the end of the recording.
        finish();
    }

    @MainThread
    private void showRecordTime(MediaControlNotifyMessageParam messageParam) {
        String alarmId = messageParam.getAlarmId();
        // The last colon-separated segment of the alarm id is read as epoch milliseconds; an id
        // without a colon is parsed whole.
        String[] parts = alarmId.split(":");
        String timestamp = parts[parts.length - 1];
        long timeMillis = Long.parseLong(timestamp);

        // Calendar uses the device's default time zone, and MONTH is zero-based, hence the + 1
        // below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Log.d(TAG, "onCreate, time=" + timeMillis);
        binding.setRecordTime(
                String.format(Locale.US,
                        "%d-%02d-%02d %02d:%02d:%02d",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND)));
    }

    /**
     * Runs after prepareAsync completes and starts playback without checking the paused flag.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        iMediaPlayer.start();
    }

    private void checkServiceValid() {
        // Only the device id comes from this screen; the numeric first argument is passed as it
        // stands.
        CloudService.getService().getCVRsInfo(10022, deviceId, true)
                .flatMapSingle(cvRsInfoResult -> {
                    boolean hasValidService = false;
                    for (DeviceCVRInfo deviceCVRInfo : cvRsInfoResult.getInfoList()) {
                        long ei = deviceCVRInfo.getServiceExpireTimeSecond();
                        Log.d(TAG, "determineErrorAndShowDialog, ei=" + ei);
                        // Expiry is in seconds, so current time is divided by 1000: an expiry of
                        // 100 s against a current time of 99 s counts as valid.
                        if (ei > (System.currentTimeMillis() / 1000)) {
                            hasValidService = true;
                            break;
                        }
                    }
                    // An empty list or one whose entries have all expired yields false.
                    return Single.just(hasValidService);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        hasValidService -> {
                            // An active cloud service means no recording exists, and an inactive
                            // one gets the cloud-service tip; a failed query falls through to the
                            // network error text, which uses the same format as loadRepository's.
                            if (hasValidService) {
                                Log.w(TAG, "determineErrorAndShowDialog, service valid, but no recording");
                                showErrorDialog(getString(R.string.lcd_record_play_error), getString(R.string.no_record_already));
                            } else {
                                Log.w(TAG, "determineErrorAndShowDialog, service invalid");
                                showErrorDialog(getString(R.string.lcd_record_play_error), getString(R.string.lcd_record_play_cloud_tip));
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "determineErrorAndShowDialog, error", throwable);
                            String cause = throwable.getLocalizedMessage();
                            String baseText = getString(R.string.cloud_video_sign_net_error);
                            if (cause == null) {
                                showErrorDialog(getString(R.string.lcd_record_play_error), baseText);
                            } else {
                                showErrorDialog(getString(R.string.lcd_record_play_error),
                                        String.format(Locale.US, "%s(%s)", baseText, cause));
                            }
                        });
    }
}
