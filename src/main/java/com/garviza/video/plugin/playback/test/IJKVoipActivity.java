/*
 * Drives an incoming device call screen. onCreate reads the call extras, registers as a listener
 * on the device's PlaybackStatus, and checks the call state through either checkVoipState or
 * checkJump3. Accepting passes the microphone-permission and cellular-data checks on its way to
 * initVideoView, which starts live playback and switches to the in-call layout. Hanging up reports
 * a refusal and stops live, voice and the audio service. Player and call callbacks are posted to
 * the UI thread through helper tasks. ProgressHandler animates the loading bar and also runs the
 * 30-second no-answer timeout, and onDestroy clears both.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;
import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.util.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.call.presenter.CallPresenterImpl;
import com.garviza.video.plugin.c314.call.service.AudioService;
import com.garviza.video.plugin.c314.call.view.CallViewCallback;
import com.garviza.video.plugin.download.presenter.DownloadPresenterImpl;
import com.garviza.video.plugin.databinding.ActivityIjkvoipBinding;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.crypto.PreAuthHelper;
import com.zendanor.video.tip.CellularDialogBuilder;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.AppCacheUtil;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.mode.PlayType;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetworkLiveData;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.PlayState;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.TalkState;
import com.fenravio.libijkplayer.report.status.PlaybackStatus.VoiceState;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.fenravio.libijkplayer.report.status.StatusListener;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class IJKVoipActivity extends BaseActivity implements CallViewCallback, StatusListener {
    private static final String TAG = "IJKVoipActivity";
    private int sampleRate = 16000;
    public static final String KEY_UUID = "uuid";
    public static final String KEY_MSG_ID = "msgId";

    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_DEVICE_NAME = "deviceName";
    public static final String KEY_ACCESS_ID = "access_id";
    public static final String KEY_ACCOUNT_TYPE = "accountType";
    public static final String KEY_IS_FORCE_JUMP = "isForceJump";

    /**
     * Starts as NOME, the value that the network checks elsewhere in this package treat as no
     * network.
     */
    NetType2 talkMode = NetType2.NOME;
    NetType2 lastNetType;

    public boolean isMuted = false;
    /**
     * Set to the current time when a call-state or token request starts, in checkJump3 and
     * doVoiceCall.
     */
    long lastCallTime;
    long hangUpTime;
    ActivityIjkvoipBinding binding;
    /**
     * Set to ACCEPT by initVideoView, to REFUSE by onClickHangUp, and to whatever onDevMsgStatus
     * reports; onResume resumes the player only while it is ACCEPT.
     */
    MsgStatus msgStatus;
    private String msgId;
    private String deviceName;
    private String accessId;
    int accountType;
    boolean isMuteBeforeLeave = false;//进入后台前是否静音
    /**
     * Last play state seen by onPlayStateChanged, kept so that repeated reports of the same state
     * are ignored.
     */
    private PlaybackStatus.PlayState videoStatus;

    public VoiceState videoStatusCallback;
    /**
     * Read by replay2 and onPause to decide whether talking has to be restarted or stopped.
     */
    public TalkState lastTalkStatus;
    public PlayType talkStatusCallback;

    IjkVideoPresenter playerController;
    CallPresenterImpl callManager;
    String deviceId;
    private String huaweiId;
    private boolean isForceJump;

    public static int MSG_PROGRESS = 0x3E8;
    int progressValue;
    /**
     * Created together with the activity object, so it runs on the thread that built the activity;
     * it holds the activity only weakly.
     */
    ProgressHandler progressHandler = new ProgressHandler(this);

    /**
     * Ceiling for the animated bar: starting from 0 with one step every 160 ms, it reaches 95
     * after about 95 × 160 = 15.2 s, and the next message hides the bar.
     */
    public int maxProgressBeforeEnd = 95;
    /**
     * Current bar value; showProgress resets it to 0 before each animation, and ProgressHandler
     * increments it.
     */
    public int progressCounter = 30;
    TimerTask progressTimerTask;
    Timer progressTimer;

    /**
     * Used on the alternate flavour when pre-authorisation fails: it asks SmarthomeManager2 for a
     * code and hands the result to VoipEventCallback.
     */
    private void checkJump3() {
        Log.d(TAG, " checkJump() --> getHmsCode_Voip() ");
        this.lastCallTime = System.currentTimeMillis();
        SmarthomeManager2.getInstance(accessId).getHmsCode_Voip(
                new VoipEventCallback(this),
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
    }

    /**
     * retry(2L) resubscribes up to two more times after an error; only when the third attempt also
     * fails does VoipStateErrorCallback run.
     */
    final void checkVoipState() {
        MessageService.getService().getVoipState(1006, this.deviceId).retry(2L).subscribe(
                new VoipStateCallback(this), new VoipStateErrorCallback(this));
    }

    /**
     * Entry point once the call is accepted and the microphone is allowed; callers reach it from
     * onClickAccept or from the permission result.
     */
    private void initVideoView() {
        boolean notifyCellularStatus = isCellularNotifyNeeded();

        Log.save(TAG, "initVideoView, check cellular status, notify=" + notifyCellularStatus +
                ", dev=" + LogRedactor.redact(VelravikApplication.getInstance().getPluginKey()));

        // On mobile data that this device is not allowed to use, the call is only accepted through
        // the cellular dialog's listener, and nothing below runs here.
        if (notifyCellularStatus) {
            CellularDialogBuilder.create(this).setConfirmListener(new VoipAcceptDialogListener(this)).show();
            return;
        }

        playerController.startLiveAuto();

        // msgStatus must be ACCEPT before the next onResume, because onResume resumes the player
        // only in that state.
        this.msgStatus = MsgStatus.ACCEPT;
        this.callManager.stop();
        this.callManager.updateMsgStatus(102, this.deviceId, MsgStatus.ACCEPT);
        stopService(new Intent(this, AudioService.class));

        // The incoming-call layout is swapped for the in-call layout
        // and talk controls.
        this.binding.callingLayout.setVisibility(View.VISIBLE);
        this.binding.incomingCallLayout.setVisibility(View.GONE);
        this.binding.talkControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Recovers from the error view: it hides the error layout, restarts the bar animation, and
     * restarts live playback.
     */
    final void replay2() {
        Log.w(TAG, "replay()");
        ActivityIjkvoipBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.errorLayout.setVisibility(View.GONE);
            showProgress();
        }
        IjkVideoPresenter h265VideoPresenter = this.playerController;
        if (h265VideoPresenter != null) {
            h265VideoPresenter.startLiveAuto();
            // Talking is restarted only if it had last started successfully, so a call that never
            // opened the microphone stays silent after the replay.
            if (this.lastTalkStatus == TalkState.Talk_Start_Success) {
                DeviceCommands.startTalk(this.deviceId);
            }
        }
    }

    /**
     * Formats a second count as HH:MM:SS, padding each part to two digits; for example 3725 gives
     * secs 5, minutes 62, hours 1, so the result is "01:02:05".
     */
    public static String formatDuration(int seconds) {
        String hour;
        String minute;
        String sec;
        int secs = seconds % 60;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        // Hours are not wrapped, so 100 hours or more gives three or more digits.
        if (hours >= 10) {
            hour = "";
        } else {
            hour = "0";
        }

        String time = new StringBuilder(hour).append(hours).toString() + ':';
        if (minutes % 60 >= 10) {
            minute = "";
        } else {
            minute = "0";
        }

        time += new StringBuilder(minute).append(minutes % 60).toString() + ':';
        if (secs >= 10) {
            sec = "" + secs;
        } else {
            sec = "0" + secs;
        }

        return time + sec;
    }

    /**
     * Requests an access token with fixed client values; retry(2L) allows two resubscriptions
     * before VoipTokenErrorCallback runs.
     */
    final void doVoiceCall() {
        Log.d(TAG, "  doVoiceCall Now.");
        this.lastCallTime = System.currentTimeMillis();

        AccountService.getService().produceAccessToken(1006, AccountType.HUAWEI,
                VelravikApplication.getInstance().getAccountName(), 0, 0,
                VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID(), "", "",
                VelravikApplication.getInstance().getPluginKey(), "1.0.9.8", "100098",
                ThirdMode.CODE.getType()).retry(2L).subscribe(new VoipTokenCallback(this),
                new VoipTokenErrorCallback(this));
        Log.d(TAG, "  doVoiceCall --> produceAccessToken()");
    }

    @Override
    public void onBackPressed() {
        // When nothing is playing yet, back hangs up at once; during playback the user has to
        // confirm in a dialog first.
        if (PlaybackStatusRegistry.getInstance().getStatus(this.deviceId)
                .getPlayState() != PlayState.Playing) {
            onClickHangUp();
            return;
        }
        final CommonDialog2 dialog = CommonDialog2.create(this).setCancelText(
                R.string.no).setOkText(R.string.yes).setListener(
                new HangUpDialogListener(this));

        dialog.setTitleText(R.string.talk_break_tip);
        dialog.show();
    }

    public void onClickAccept() {
        Log.w(TAG, "onClickAccept");
        // Before API level 23 the permission is granted at install time, so the accept path goes
        // straight to initVideoView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 321 is the one onRequestPermissionsResult matches, and on a grant
                // it resumes the accept flow there.
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 321);
                return;
            }

            initVideoView();

        } else {
            initVideoView();
        }
    }

    /**
     * Reports the refusal first, then stops the call presenter, sends hang-up, stop-live and
     * stop-voice to the device, stops the timer, and marks the play state Play_End.
     */
    void onClickHangUp() {
        this.hangUpTime = System.currentTimeMillis();
        Log.w(TAG, "onClickHangUp mDeviceId=" + this.deviceId);

        this.msgStatus = MsgStatus.REFUSE;

        this.callManager.updateMsgStatus(102,
                this.deviceId, MsgStatus.REFUSE);
        this.callManager.stop();
        DeviceCommands.hangUp(this.deviceId, new VoipEventListener(this));
        DeviceCommands.stopLive(this.deviceId);
        DeviceCommands.stopVoice(this.deviceId, "voip");
        stopProgressTimer();
        PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).setPlayState(PlayState.Play_End);
        stopService(new Intent(this, AudioService.class));
        ToastUtil.show(this, R.string.already_hangup);
        AppCacheUtil.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final IJKVoipActivity activity = this;
        super.onCreate(savedInstanceState);
        // The binding must exist before parseIntentExtras, which writes the device name into it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ijkvoip);
        startService(new Intent(this, AudioService.class));
        Log.w(TAG, "IJKVoipActivity oncreate");
        // keep screen on, show when locked, turn screen on, dismiss keyguard
        getWindow().addFlags(6815872);

        setStatusBar(getResources().getColor(R.color.black10));
        this.callManager = new CallPresenterImpl(this);
        // Fills deviceId, which the status listener registration and the IjkVideoPresenter below
        // both depend on; on the default flavour no extras are read and deviceId stays null.
        parseIntentExtras();
        // On the alternate flavour, a valid pre-authorisation goes straight to the state check;
        // otherwise a code is obtained first through checkJump3.
        if (VelravikApplication.isHuaweiFlavor()) {
            boolean isPreAuth = PreAuthHelper.getInstance().verifyPreAuthInfo();

            Log.w(TAG, "isPreAuth=" + isPreAuth);

            if (isPreAuth) {
                checkVoipState();
            } else {
                checkJump3();
            }


        } else {
            checkVoipState();
        }
        // Any download in progress is cancelled before the call screen takes over.
        if (DownloadPresenterImpl.getInstance() != null) {
            DownloadPresenterImpl.getInstance().cancelDownload2();
        }
        this.binding.hangUpButton.setOnClickListener(new HangUpClickListener(this));
        this.binding.acceptButton.setOnClickListener(new AcceptClickListener(this));
        // Matched by removeListener in onDestroy; without it the registry would keep calling this
        // destroyed activity.
        PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).addListener(this);
        this.playerController = new IjkVideoPresenter(activity, this.deviceId, this.binding.videoView);

        this.binding.videoHangUpButton.setOnClickListener(new HangUpClickListener2(this));
        this.binding.talkButton.setOnClickListener(new TalkButtonClickListener(this));
        this.binding.retryButton.setOnClickListener(new RetryClickListener(this));
        // If the call is still unanswered 30 s after creation, NoAnswerTimeoutTask runs; onDestroy
        // removes it along with the other handler messages.
        this.progressHandler.postDelayed(new NoAnswerTimeoutTask(this), 30000L);
        // Observed with this activity as lifecycle owner, so network updates stop once it is
        // destroyed.
        NetworkLiveData.getInstance(this).observe(this, new VoipStateObserver(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.w("IJKVoipActivity", "onDestroy");
        if (this.callManager != null) {
            this.callManager.stop();
        }
        stopService(new Intent(this, AudioService.class));
        PlaybackStatusRegistry.getInstance().getStatus(this.deviceId).removeListener(this);
        stopProgressTimer();
        // Passing null removes every pending callback and message, including the no-answer timeout
        // and the progress animation.
        this.progressHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w(TAG, "onPause() lastTalkStatus = " + this.lastTalkStatus);
        // isMuteBeforeLeave ends up true unless talking was active; only an active talk is stopped
        // here, so that onResume can restart it.
        if (this.lastTalkStatus != TalkState.Talk_Start_Success) {
            this.isMuteBeforeLeave = true;
        } else {
            this.isMuteBeforeLeave = false;
            DeviceCommands.stopTalkDefault(this.deviceId);
        }
        if (this.playerController != null) {
            Log.w(TAG, "onpause");
            this.playerController.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult permissions: " + Arrays.toString(permissions));
        if (requestCode == 321 && permissions.length > 0 && grantResults.length > 0) {
            if (Manifest.permission.RECORD_AUDIO.equals(permissions[0])
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.callManager.updateMsgStatus(1, deviceId, MsgStatus.ACCEPT);
                initVideoView();
            } else {
                Log.d(TAG, "onRequestPermissionsResult permission rejected");
                ToastUtil.show(this, R.string.permission_deny);
                AppCacheUtil.clear();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w(TAG, "onResume()" + this.isMuteBeforeLeave + ",msgStatus =" + this.msgStatus);
        // The player and talking are resumed only after the call was accepted; an unanswered call
        // stays on the incoming screen.
        if (this.playerController != null && this.msgStatus == MsgStatus.ACCEPT) {
            Log.w(TAG, "onResume");
            this.playerController.onResume();
            if (!this.isMuteBeforeLeave) {
                DeviceCommands.startTalk(this.deviceId);
            }
        }
    }

    /**
     * True only when the device is on mobile data and the current plugin key has not been allowed
     * to use it.
     */
    public boolean isCellularNotifyNeeded() {
        return NetStateBaseUtil.isMobileConnected() && !FileUtils.isMobileDataAllowed(
                VelravikApplication.getInstance().getPluginKey());
    }

    public void parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read only on the alternate flavour; otherwise every field here keeps its
        // default.
        if (VelravikApplication.isHuaweiFlavor()) {
            if (bundle != null) {
                this.isForceJump = bundle.getBoolean(KEY_IS_FORCE_JUMP, false);
                this.deviceId = bundle.getString(KEY_UUID);
                this.huaweiId = bundle.getString("huaweiid");
                this.msgId = bundle.getString("msgid");
                this.deviceName = bundle.getString(KEY_DEVICE_NAME);
                this.accessId = bundle.getString(KEY_ACCESS_ID);
                this.accountType = bundle.getInt(KEY_ACCOUNT_TYPE);
                this.binding.deviceNameText.setText(this.deviceName);
                // The plugin key becomes the call's device id, and other code, such as
                // PlayDisconnectCheckTask, looks up play status through getPluginKey().
                VelravikApplication.getInstance().setPluginKey(this.deviceId);
            } else {
                Log.w(TAG, "bundle is null");
            }
        }
    }

    /**
     * Removing pending MSG_PROGRESS messages before the restart keeps two animation chains from
     * running at the same time.
     */
    public void showProgress() {
        if (this.binding != null) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.progressHandler.removeMessages(MSG_PROGRESS);
            this.progressCounter = 0;
            this.progressHandler.sendEmptyMessage(MSG_PROGRESS);
        }
    }

    /**
     * The lazy checks keep repeated calls from scheduling a second timer; the task runs at once
     * and then every 1000 ms.
     */
    protected void startProgressTimer() {
        if (this.progressTimerTask == null) {
            this.progressTimerTask = new VoipTimerTask(this);
        }
        if (this.progressTimer == null) {
            this.progressTimer = new Timer();
            this.progressTimer.schedule(this.progressTimerTask, 0, 1000);
        }
    }

    @Override
    public void onCallBusy() {
    }

    public void onNetworkChanged() {
    }

    public void hideProgress() {
        // The bar is hidden directly and the pending animation steps are dropped, so no later
        // message changes the bar's progress.
        this.progressHandler.removeMessages(MSG_PROGRESS);
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Both references are nulled because a cancelled Timer or TimerTask cannot be scheduled again,
     * and startProgressTimer only creates new ones when they are null.
     */
    protected void stopProgressTimer() {
        this.progressValue = 0;
        if (this.progressTimerTask != null) {
            this.progressTimerTask.cancel();
            this.progressTimerTask = null;
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
    }

    @Override
    public void onPlayModeChanged(PlayType playMode) {

    }

    @Override
    public void onPlayStateChanged(PlayState videoStatus) {
        Log.w(TAG, "onVideoStatusChange," + "videoStatus =" + videoStatus + ",isMuteBeforeLeave =" + this.isMuteBeforeLeave);
        // Only state changes are acted on; the UI work is posted to the progress bar so that it
        // runs on the main thread.
        if (this.videoStatus != videoStatus) {
            Log.w(TAG, "videoStatus=" + videoStatus);
            this.videoStatus = videoStatus;
            this.binding.progressBar.post(new PlayStateTask(this, videoStatus));
        }
    }

    @Override
    public void onVoiceEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVoiceTalkChanged(VoiceState voiceState, TalkState talkState, boolean isPlaying) {
        // Posted to a view so that the status update runs on the main thread; unlike play state,
        // these reports are not filtered for repeats.
        this.binding.acceptButton.post(new VoipStatusUpdater(this, voiceState, talkState));
    }

    final void showCallNotification(Context context, MsgStatus status) {
        NotificationManager manage = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        // From API 26 on a notification needs a channel; creating the same channel id again does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String ChannelName = "channelName";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channelid",
                    ChannelName, importance);
            manage.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId("channelid");
        }
        String strName = context.getString(R.string.product_name);
        mBuilder.setContentTitle(
                VelravikApplication.isHuaweiFlavor() ? context.getString(R.string.huawei_smarthome)
                        : strName).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo)).setSmallIcon(
                (int) context.getApplicationInfo().icon).setWhen(System.currentTimeMillis()).setDefaults(
                3).setAutoCancel(true);
        // The content text depends on the outcome: accepted, hung up, or ignored for any other
        // status; without a device name the product name is shown instead.
        switch (status) {
            case ACCEPT:
                mBuilder.setContentText(!TextUtils.isEmpty(this.deviceName) ? this.deviceName
                        + context.getString(R.string.notify_talk_already_accept) + context.getString(
                        R.string.accept) : VelravikApplication.getInstance().getProductName());
                break;
            case REFUSE:
                mBuilder.setContentText(!TextUtils.isEmpty(this.deviceName) ? this.deviceName
                        + context.getString(R.string.notify_talk_already_accept) + context.getString(
                        R.string.hang_up) : VelravikApplication.getInstance().getProductName());
                break;
            default:
                mBuilder.setContentText(!TextUtils.isEmpty(this.deviceName) ? this.deviceName
                        + context.getString(R.string.notify_talk_already_ignore)
                        : VelravikApplication.getInstance().getProductName());
                break;
        }
        Log.e("IJKVoipActivity", "device id1 = " + this.deviceId);
        Log.e("IJKVoipActivity", "device id2 = " + this.huaweiId);
        //点击跳转到前台
        Intent nfyIntent = new Intent();
        nfyIntent.setAction(Intent.ACTION_VIEW);
        nfyIntent.setData(Uri.parse("hilink://smarthome.huawei.com/?type=push&action=com.huawei" +
                ".smarthome.plugin.communicate.HostRemoteControlService&para=deviceId&deviceId="
                + huaweiId + "&para=messageType&messageType=audioAlarm&para=alarmID&alarmID=" +
                this.msgId));
        Log.i("IJKVoipActivity", "uri=" + Uri.parse("hilink://smarthome.huawei" +
                ".com/?type=push&action=com.huawei" + ".smarthome" +
                ".plugin.communicate.HostRemoteControlService&para=deviceId&deviceId" + "=" +
                huaweiId + "&para=messageType&messageType=audioAlarm&para=alarmID&alarmID=" +
                this.msgId));

        nfyIntent.setComponent(new ComponentName("com.huawei.smarthome", ".activity" +
                ".DeepLinkActivity"));//响应activitty的包名以及类名，一些使用默认包名的可以直接简写
        nfyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nfyIntent.setPackage("com.huawei.smarthome");

        nfyIntent.setClassName(context.getPackageName(), "com.huawei.smarthome.activity" + "" + "" +
                ".DeepLinkActivity");
        int requestCode = 1001;
        // Request code 1001 is fixed, so each new notification reuses the same PendingIntent slot;
        // FLAG_IMMUTABLE keeps the intent from being altered by the receiver.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, requestCode,
                nfyIntent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);
        // Id 10 is fixed, so each call replaces the earlier notification rather than adding
        // another.
        manage.notify(10, mBuilder.build());
        Log.d(TAG, "-->testNoti  pendingIntent:" + resultPendingIntent);
    }

    @Override
    public void onDevMsgStatus(MsgStatus status) {
        Log.w(TAG, "onGetDevMsgStatus  : " + status);
        // Stored first so that onResume sees the new status even before the posted UI task runs.
        this.msgStatus = status;
        runOnUiThread(new VoipStatusTask(this, status));
    }

    /**
     * Holds the activity weakly, so delayed messages in the queue do not keep a destroyed activity
     * alive; a cleared reference drops the message.
     */
    static class ProgressHandler extends Handler {
        WeakReference<IJKVoipActivity> activityRef;

        ProgressHandler(IJKVoipActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IJKVoipActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == IJKVoipActivity.MSG_PROGRESS) {
                // Each step raises the counter by one and sends the next step after 160 ms until
                // the ceiling is reached; then the bar is hidden and the video shown.
                if (activity.progressCounter < activity.maxProgressBeforeEnd) {
                    activity.progressCounter++;
                    activity.binding.progressBar.setProgress(activity.progressCounter);
                    sendEmptyMessageDelayed(IJKVoipActivity.MSG_PROGRESS, 160);
                } else if (activity.progressCounter >= 95) {
                    removeMessages(IJKVoipActivity.MSG_PROGRESS);
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.videoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
