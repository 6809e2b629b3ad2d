/*
 * Plays one clip from an IMediaDataSource on a texture, with a centred loading view and a bottom
 * bar holding the play button, played time, seek bar and total time. loadVideo releases any
 * earlier player, shows the loading view, builds a new IjkMediaPlayer with one listener object for
 * all its events and prepares it asynchronously. After that the listener and the progress handler,
 * both holding this view, drive the UI; release stops the progress task and frees the player.
 */
package com.fenravio.libijkplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenravio.libijkplayer.R;
import com.fenravio.libijkplayer.util.PlayerUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * A plain clip player: a texture with a loading view, a play button and a seek bar with the
 * played and total time. loadVideo() plays the set data source from startPosition.
 */
public class VideoPlayerIJK extends FrameLayout {
    /**
     * Loading ticks stop here; the loading view is hidden once playback reports rendering.
     */
    int waitProgress = 90;
    int loadingStep;
    long startPosition;
    Surface surface;
    final Handler uiHandler = new IjkProgressHandler(this);
    final IjkLoadingView loadingView;
    final LinearLayout seekBarContainer;
    final SeekBar seekBar;
    final TextView nowTimeText;
    final TextView totalTimeText;
    final ImageView playButton;
    private IMediaDataSource dataSource;
    private IMediaPlayer mediaPlayer;
    /**
     * Reposts itself every 500 ms once scheduled, refreshing the total time from the current
     * player; with no player it only reposts. cancelProgress removes every pending post of it, so
     * one call ends the loop.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                totalTimeText.setText(PlayerUtils.formatTime(mediaPlayer.getDuration()));
            }
            uiHandler.postDelayed(this, 500);
        }
    };

    public VideoPlayerIJK(Context context) {
        this(context, null);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new IjkSurfaceListener(this));
        addView(textureView);
        loadingView = new IjkLoadingView(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekBarContainer = new LinearLayout(context);
        playButton = new ImageView(context);
        playButton.setBackgroundResource(R.drawable.icon_start);
        nowTimeText = new TextView(context);
        seekBar = new SeekBar(context);
        totalTimeText = new TextView(context);
        seekBarContainer.addView(playButton);
        seekBarContainer.addView(nowTimeText);
        // Width 0 with weight 1 lets the seek bar take whatever width the button and the time
        // labels leave.
        seekBarContainer.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seekBarContainer.addView(totalTimeText);
        addView(seekBarContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void loadVideo() {
        // Stops the old progress loop and frees the old player before a new one takes the surface.
        release();
        loadingStep = 0;
        loadingView.setVisibility(VISIBLE);
        uiHandler.sendEmptyMessage(2);
        IjkMediaPlayer player = new IjkMediaPlayer();
        IjkPlayerListener listener = new IjkPlayerListener(this);
        // Listeners are set before prepareAsync so no prepare, error or info callback can arrive
        // before they are in place.
        player.setOnPreparedListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);
        player.setDataSource(dataSource);
        player.setSurface(surface);
        // Stored before prepareAsync so release() and the progress task already see the new player
        // while it prepares.
        mediaPlayer = player;
        player.prepareAsync();
    }

    void scheduleProgress() {
        uiHandler.post(progressTask);
    }

    void cancelProgress() {
        uiHandler.removeCallbacks(progressTask);
    }

    public void release() {
        cancelProgress();
        // Set to null afterwards, so a second call only removes the progress task.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
