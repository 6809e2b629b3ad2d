/*
 * Applies one voice or talk state change to an IJKPlayerFragment's views and audio, and it touches
 * views, so it has to run on the main thread. When talkChanged is false, only the sound icon is
 * updated, from voiceStatus. Otherwise talkStatus drives the talking overlay, the microphone icon
 * and the voice output. fragment.isRecordingClip is shared between talk start and talk stop. Talk
 * start sets it to false when voice was off and this task turns voice on. A later talk stop turns
 * voice off only in that case, and only if voice is then on.
 */
package com.garviza.video.plugin.playback.test;

import android.media.AudioFormat;
import android.view.View;

import com.garviza.foundation.util.DeviceIdUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastUtil;
import com.fenravio.libijkplayer.audio.AudioControlManager;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.util.SharedPrefsHelper;

class VoiceTalkStatusTask implements Runnable {
    final PlaybackStatus.VoiceState voiceStatus;
    final PlaybackStatus.TalkState talkStatus;
    /**
     * Selects the branch: false means only the voice state is applied, true means the talk state
     * is applied.
     */
    final boolean talkChanged;
    final IJKPlayerFragment fragment;
    VoiceTalkStatusTask(IJKPlayerFragment fragment, PlaybackStatus.VoiceState voiceStatus, PlaybackStatus.TalkState talkStatus, boolean talkChanged){

        this.fragment = fragment;
        this.voiceStatus = voiceStatus;
        this.talkStatus =talkStatus;
        this.talkChanged = talkChanged;
    }
    @Override
    public void run() {
        Log.w(fragment.tag, "voice =" + voiceStatus+",talkStatus="+talkStatus+",isBeforTalkVoiceIsPlaying="+ fragment.isRecordingClip+",isTalkChange="+talkChanged);
        if (!talkChanged) {

            switch (voiceStatus) {
                case Voice_Satrt:
                case Voice_Start_Success:
                case Voice_Stop_Fail:
                    // isMuting defaults to true when nothing is stored, and it is only logged.
                    boolean isMuting = SharedPrefsHelper.getDefaultBoolean("IS_MUTING_" + DeviceIdUtil.encode(fragment.deviceId), true);
                    Log.w(fragment.tag, "IS_MUTING =" + isMuting);
                    // The sound-on icon is set only when voice is on, talking is active, or the
                    // talk has just started successfully. Otherwise the icon is left as it is.
                    if (!fragment.player.isVoiceOn() && !fragment.playStatus.isTalking() && talkStatus != PlaybackStatus.TalkState.Talk_Start_Success) {
                        break;
                    }
                    fragment.binding.recordImage.setImageResource(R.drawable.icon_sound_on);
                    break;
                case Voice_Start_Error:
                case Voice_Stoping:
                case Voice_Stop_Success:
                    fragment.binding.recordImage.setImageResource(R.drawable.icon_sound_off);
                    break;
                default:
                    // Any voice state not listed above throws, so adding a new state needs a case
                    // here.
                    throw new IllegalStateException("Unexpected value: " + voiceStatus);
            }
        } else {
            switch (talkStatus) {
                case Talk_Start:
                case Talk_Stop_Fail:
                    fragment.binding.talkingLayout.setVisibility(View.VISIBLE);
                    fragment.binding.talkingAnimView.setVisibility(View.VISIBLE);
                    fragment.binding.zoomOutImage.setImageResource(R.drawable.icon_microphone_blue);
                    break;
                case Talk_Stop_Success:
                case Talk_Start_Fail:
                case Talk_Stoping:
                    // Voice is turned off only if it is on and isRecordingClip is false, which is
                    // the case when this task turned it on at talk start.
                    if (voiceStatus==PlaybackStatus.VoiceState.Voice_Start_Success&&!fragment.isRecordingClip){
                        Log.w(fragment.tag,"关闭声音 voiceStatus"+ voiceStatus);
                        fragment.player.updateVoiceWithTag(false,"Talk_Stop_Success");
                    }
                    fragment.binding.talkingLayout.setVisibility(View.GONE);
                    fragment.binding.talkingAnimView.setVisibility(View.GONE);
                    fragment.binding.zoomOutImage.setImageResource(R.drawable.btn_landmicro_selector);
                    break;
                // Another device holds the talk channel. The overlay is hidden and a retry toast
                // is shown, while the microphone icon keeps its current image.
                case Talk_Running_In_OtherDevice:
                    fragment.binding.talkingAnimView.setVisibility(View.GONE);
                    fragment.binding.talkingLayout.setVisibility(View.GONE);
                    ToastUtil.showToast(BaseApplication.instance,R.string.talking_retry);
                    break;
                case Talk_Start_Success:
                    //面板语音处于关闭，对讲成功的时候，开启声音 start_voice
                    if (voiceStatus==PlaybackStatus.VoiceState.Voice_Stop_Success||voiceStatus== PlaybackStatus.VoiceState.Voice_Stop_Fail){
                        // false marks that voice was turned on by this talk, so the talk-stop case
                        // will turn it off again.
                        fragment.isRecordingClip = false;
                        Log.w(fragment.tag,"开启声音 voiceStatus"+ voiceStatus);
                        fragment.player.updateVoiceWithTag(true, "Talk_Start_Success");
                    }else if(voiceStatus== PlaybackStatus.VoiceState.Voice_Start_Success){
                        // Voice was already on, so a 16000 Hz mono 16-bit PCM audio track is
                        // started and isVoicePlaying is set directly. isRecordingClip becomes
                        // true, which keeps voice on after talking stops.
                        AudioControlManager.getInstance().startAudioTrack(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        fragment.binding.recordImage.setImageResource(R.drawable.icon_sound_on);
                        fragment.player.isVoicePlaying = true;
                        fragment.isRecordingClip = true;
                        Log.i(fragment.tag, "isBeforTalkVoiceIsPlaying = " + fragment.isRecordingClip);
                    }else{
                        // For any other voice state, voice is treated as already on, so talk stop
                        // will not turn it off.
                        fragment.isRecordingClip = true;
                    }
                    fragment.binding.talkingLayout.setVisibility(View.VISIBLE);
                    fragment.binding.talkingAnimView.setVisibility(View.VISIBLE);
                    fragment.binding.zoomOutImage.setImageResource(R.drawable.icon_microphone_blue);
                    break;
                default:
                    // Any talk state not listed above throws.
                    throw new IllegalStateException("Unexpected value: " + talkStatus);
            }
        }
    }
}
