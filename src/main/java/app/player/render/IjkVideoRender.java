/*
 * Plays media samples through an IjkMediaPlayer. enqueue turns each sample into AvData for a
 * RawMediaDataSource, and the player decodes into an AspectSurfaceWrapper's input Surface. The
 * wrapper then draws onto the player's view surface, laid out for a 1920x1080 frame. The wrapper
 * creates its input Surface asynchronously, so start is deferred until the ready callback supplies
 * it. To move to a new display surface, call releaseSurface and then reinitSurface; quit tears
 * everything down.
 */
package app.player.render;

import android.view.Surface;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.PlayManager;
import com.velravik.sdk.device.bean.AvData;
import com.fenravio.libijkplayer.mediasource.RawMediaDataSource;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkPlayerFactory;

public class IjkVideoRender implements VideoRender {
    private final String logTag;

    /**
     * Throws IllegalStateException for an unknown player id; the id needs at least four characters
     * for the log tag.
     */
    public IjkVideoRender(PlayManager playManager, String playerId) {
        this.playManager = playManager;
        this.playerId = playerId;
        this.logTag = "IJKVideoRender#" + playerId.substring(playerId.length() - 4);

        dataSource = new RawMediaDataSource();

        SurfacePlayer player = playManager.getPlayerById(playerId);
        if (player == null) {
            throw new IllegalStateException("player not found,id=" + playerId);
        }

        initSurface(player.getSurface(), player.param.getViewWidth(), player.param.getViewHeight());
    }

    @Override
    public String getName() {
        return logTag;
    }

    IjkMediaPlayer mediaPlayer;
    private AspectSurfaceWrapper surfaceWrapper;
    private Surface surface;
    boolean startPending = false;
    boolean started = false;
    private boolean needReinitSurface = false;

    PlayManager playManager;
    String playerId;

    private RawMediaDataSource dataSource;

    /**
     * Stops and releases any existing player first, only logging errors. A fresh data source
     * replaces the old one, so samples queued before a restart are left behind with it. Playback
     * begins in PreparedListener once prepareAsync completes.
     */
    @Override
    public void start() {
        // 输入 surface 尚未就绪时，等其创建后再启动
        if (surface == null) {
            Log.i(logTag, "wait late start");
            startPending = true;
            return;
        }
        Log.i(logTag, "start");
        startPending = false;

        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(logTag, "Exception on stop =" + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }

        dataSource = new RawMediaDataSource();

        mediaPlayer = IjkPlayerFactory.buildPluginIjkMediaPlayer();
        mediaPlayer.setDataSource(dataSource);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.prepareAsync();
    }

    private void initSurface(Surface pendingSurface, int pendingWidth, int pendingHeight) {
        Log.i(logTag, "initSurface=" + pendingSurface + ", w=" + pendingWidth + ", h=" + pendingHeight);
        // The ready callback stores the input Surface and runs a start that was requested too
        // early.
        surfaceWrapper = new AspectSurfaceWrapper(pendingSurface, pendingWidth, pendingHeight, (wrapper, inputSurface) -> {
            surface = inputSurface;
            if (startPending) {
                start();
            }
        });
        surfaceWrapper.setFirstFrameListener(wrapper -> {
            Log.i(logTag, "first frame rendered");
            playManager.onStartPlaySuccess(playerId);
        });
        // Gives the wrapper a receiver size before the first frame. Example: for a 1080x1920 view,
        // the default FIT mode letterboxes to height 607 at yOffset 656.
        surfaceWrapper.setReceiverSurfaceSize(1920, 1080);
    }

    /**
     * Closing the wrapper only queues its GL release; clearing surface means a later start only
     * marks itself pending.
     */
    private void releasePlayer() {
        startPending = false;
        started = false;

        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e(logTag, "Exception on stop =" + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }

        if (surfaceWrapper != null) {
            surfaceWrapper.close();
            surfaceWrapper = null;
            surface = null;
        }
    }

    /**
     * Drops samples until start has created a player, and after quit. The bytes come from data
     * when present, otherwise from the buffer's backing array. A flags value of exactly 1 marks a
     * key frame.
     */
    @Override
    public void enqueue(MediaSample sample) {
        if (this.mediaPlayer == null || this.surfaceWrapper == null || this.dataSource == null) {
            return;
        }

        AvData data = new AvData();
        if (sample.data != null) {
            data.setData(sample.data);
        } else if (sample.buffer != null) {
            data.setData(sample.buffer.array());
        } else {
            return;
        }

        data.setTime_stamp(sample.timestamp);
        data.setSize(sample.size);
        data.setKey_frame(1 == sample.flags ? 1 : 0);
        this.dataSource.putAvData(data);
    }

    /**
     * Arms reinitSurface and stages a null display in the wrapper, which releases its window
     * surface and stops drawing.
     */
    public void releaseSurface() {
        Log.i(logTag, "releaseSurface, needReInitSurfaceAfterDestroy=" + needReinitSurface);
        needReinitSurface = true;

        if (surfaceWrapper != null) {
            // 释放当前显示 surface，等待 reinitSurface 传入新的
            surfaceWrapper.changeDisplaySurface(null, 0, 0);
        }
    }

    @Override
    public void quit() {
        releasePlayer();
        dataSource.cleanAvData();
    }

    /**
     * Returns −1002 unless releaseSurface came first. The second argument becomes the wrapper's
     * display width and the third its height, matching the log labels.
     */
    public int reinitSurface(Surface surface, int h, int w) {
        Log.i(logTag, "reInitSurface=" + surface + ", w=" + h + ", h=" + w);

        if (!needReinitSurface) {
            Log.e(logTag, "calling re init before release for pause, ignore");
            return -1002;
        }

        if (surfaceWrapper != null) {
            surfaceWrapper.changeDisplaySurface(surface, w, h);
            needReinitSurface = false;
        }

        return 0;
    }

}
