/*
 * Callbacks from PlaybackStatus.notifyListeners. onVoiceTalkChanged gets voiceOrTalk false for a
 * voice-state change and true for a talk-state change, each time with both current states.
 */
package com.fenravio.libijkplayer.report.status;

import com.fenravio.libijkplayer.mode.PlayType;

public interface StatusListener {
    void onPlayStateChanged(PlaybackStatus.PlayState playState);
    void onVoiceTalkChanged(PlaybackStatus.VoiceState voiceState, PlaybackStatus.TalkState talkState, boolean voiceOrTalk);
    void onPlayModeChanged(PlayType playType);
    void onVoiceEnabledChanged(boolean enabled);
}
