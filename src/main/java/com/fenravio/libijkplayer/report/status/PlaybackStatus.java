/*
 * Holds the playback, voice, talk and display flags for one player and tells registered listeners
 * when some of them change. The setters for play state, voice state, talk state, play mode, voice
 * enable and talk enable call notifyListeners. It compares current values with the last values it
 * reported, calls each listener once per changed value, then records the new values. The mirror,
 * mute, snapshot and recording setters only store their value. Instances come from the deprecated
 * getInstance singleton or, one per device, from PlaybackStatusRegistry.
 */
package com.fenravio.libijkplayer.report.status;

import com.fenravio.libijkplayer.mode.PlayType;

import java.util.ArrayList;
import java.util.List;

public class PlaybackStatus implements StatusProvider {
    @Deprecated
    private static PlaybackStatus instance;

    /**
     * The last* fields hold the values most recently reported to listeners. They start null or
     * false, so the first notification with listeners present reports every value that differs
     * from that.
     */
    private PlayType lastPlayMode;
    private PlayState lastPlayState;
    private TalkState lastTalkState;
    private VoiceState lastVoiceState;
    private boolean lastVoiceEnabled;
    private List<StatusListener> listeners = new ArrayList<>();

    private boolean voiceEnabled;
    private boolean talkEnabled;
    /** 是否正在录像 */
    private boolean recording;
    /** 镜像 */
    private boolean mirrored;
    /** 关闭声音 */
    private boolean muted;
    /** 能否拍照 */
    private boolean snapshotEnabled;
    /** 当前播放的模式 */
    private PlayType playMode = PlayType.LIVE_PLAY;
    /** 播放状态 */
    private PlayState playState;
    /** 音频状态 */
    private VoiceState voiceState = VoiceState.Voice_Stop_Success;
    /** 通话状态 */
    private TalkState talkState = TalkState.Talk_Stop_Success;


    @Deprecated
    public static PlaybackStatus getInstance() {
        if (instance == null) {
            instance = new PlaybackStatus();
        }
        return instance;
    }

    /**
     * With one listener and the defaults, the first setPlayState(Playing) finds every last value
     * unset. The listener gets onPlayStateChanged(Playing), onVoiceTalkChanged twice (voice, then
     * with the talk flag true) and onPlayModeChanged(LIVE_PLAY). voiceEnabled is still false, so
     * onVoiceEnabledChanged is not called.
     */
    private void notifyListeners(){
        if (listeners != null && listeners.size() > 0){

            // Callbacks run over a copy, so a listener may add or remove listeners during them
            // without changing this pass.
            Object[] objects = listeners.toArray();

            //状态触发
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] instanceof StatusListener){
                    if (lastPlayState != getPlayState())
                        ((StatusListener) objects[i]).onPlayStateChanged(getPlayState());
                    if (lastVoiceState != getVoiceState())
                        ((StatusListener) objects[i]).onVoiceTalkChanged(getVoiceState(),getTalkState(),false);
                    if (lastTalkState != getTalkState())
                        ((StatusListener) objects[i]).onVoiceTalkChanged(getVoiceState(),getTalkState(),true);
                    if (lastPlayMode != getPlayMode())
                        ((StatusListener) objects[i]).onPlayModeChanged(getPlayMode());
                    if (lastVoiceEnabled != isVoiceEnabled())
                        ((StatusListener) objects[i]).onVoiceEnabledChanged(isVoiceEnabled());
                }
            }

            // Last values are updated only after every listener has been called, so each listener
            // sees the same set of changes. With no listeners they are not updated, and the
            // changes are reported once a listener is present.
            if (lastPlayState != getPlayState()){
                lastPlayState =  getPlayState();
            }
            // Voice and talk are recorded together, since a change to either is reported along
            // with both current values.
            if (lastVoiceState != getVoiceState() || lastTalkState != getTalkState()){
                lastVoiceState = getVoiceState();
                lastTalkState = getTalkState();
            }
            if (lastPlayMode != getPlayMode()){
                lastPlayMode = getPlayMode();
            }
            if (lastVoiceEnabled != isVoiceEnabled()){
                lastVoiceEnabled = isVoiceEnabled();
            }
        }

    }
    /**
     * Package-private: code outside this package gets instances through getInstance or
     * PlaybackStatusRegistry.
     */
    PlaybackStatus() {
    }

    @Override
    public void addListener(StatusListener listener) {
        if (listeners != null){
            this.listeners.add(listener);
        }
    }

    @Override
    public void removeListener(StatusListener listener) {
        if(listeners != null && listeners.size() > 0){
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // stays registered once.
            listeners.remove(listener);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    /**
     * Talk counts as active from the start request on, not only after Talk_Start_Success.
     */
    public boolean isTalking() {
        return talkEnabled ||
                talkState == TalkState.Talk_Start || talkState == TalkState.Talk_Start_Success;
    }

    public boolean isSnapshotEnabled() {
        return snapshotEnabled;
    }

    public PlayType getPlayMode() {
        return playMode;
    }

    public boolean isMuted() {
        return muted;
    }


    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
        notifyListeners();
    }

    /**
     * talkEnabled has no last value in notifyListeners, so this call reports only changes already
     * pending in the other values.
     */
    public void setTalkEnabled(boolean talkEnabled) {
        this.talkEnabled = talkEnabled;
        notifyListeners();
    }

    public void setSnapshotEnabled(boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public VoiceState getVoiceState() {
        return voiceState;
    }

    public TalkState getTalkState() {
        return talkState;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
        notifyListeners();
    }

    public void setVoiceState(VoiceState voiceState) {
        this.voiceState = voiceState;
        notifyListeners();
    }

    public void setTalkState(TalkState talkState) {
        this.talkState = talkState;
        notifyListeners();
    }

    public void setPlayMode(PlayType playMode) {
        this.playMode = playMode;
        notifyListeners();
    }

    /** 播放状态 */
    public enum PlayState {
        Begin_Playing,
        Playing,
        Pause,
        Resume,
        Play_End,
        Play_Error,
        Play_dev_no_memory,
        Play_NetWork_Bad,
        Play_Device_Begin_Sleep,
        Play_Device_Sleep,
        Play_Device_Opening_Sleep,
        Play_Device_Opened_Sleep,
        Play_Disconnect,
        Play_Offline,
        Play_with_noSign,
        Play_Tranfor_ing
    }

    /** 音频状态 */
    public enum VoiceState {
        Voice_Satrt,            //打开声音中
        Voice_Start_Success,    //声音打开成功
        Voice_Start_Error,      //声音打开失败
        Voice_Stoping,          //声音关闭中
        Voice_Stop_Success,     //声音关闭成功
        Voice_Stop_Fail         //声音关闭失败
    }

    /** 通话状态 */
    public enum TalkState {
        Talk_Start,
        Talk_Running_In_OtherDevice,    //其他设备对讲中
        Talk_Start_Success,
        Talk_Start_Fail,
        Talk_Stoping,
        Talk_Stop_Success,
        Talk_Stop_Fail
    }
}
