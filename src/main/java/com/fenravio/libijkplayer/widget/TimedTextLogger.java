/*
 * Listens for timed text on VideoPlayerIJK's player and only logs the text of each event; the
 * owner reference is stored but not read.
 */
package com.fenravio.libijkplayer.widget;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

class TimedTextLogger implements IMediaPlayer.OnTimedTextListener {
    final VideoPlayerIJK owner;

    TimedTextLogger(VideoPlayerIJK videoPlayerIJK) {
        owner = videoPlayerIJK;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnTimedTextListener
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        Log.w("hyh", "IjkTimedText =" + ijkTimedText.getText());
    }
}
