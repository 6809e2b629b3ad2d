/*
 * Routes samples by player id to the VideoRender registered for that id. register starts the
 * renderer before mapping it, dispatch enqueues into the mapped renderer, and unregister removes
 * the mapping and quits the renderer. Samples for an unmapped id are dropped; a "no decoder"
 * warning is logged only while the id's flag in noDecoderWarned is true, and the flag is then
 * cleared so the warning appears at most once until set again.
 */
package app.player.render;

import com.garviza.foundation.logger.Log;
import com.garviza.huawei.remote.mediacontrol.PlayManager;

import java.util.HashMap;

// 流分发
public class StreamDispatcher {
    private static final String TAG = "StreamDispatcher";
    private static final boolean DEBUG = true;
    private HashMap<String, VideoRender> renderers = new HashMap<>(4);
    private final PlayManager playManager;
    private HashMap<String, Boolean> noDecoderWarned = new HashMap<>();

    public StreamDispatcher(PlayManager playManager) {
        this.playManager = playManager;
    }

    public void dispatch(String playerId, MediaSample sample) {
        VideoRender renderer = renderers.get(playerId);
        if (renderer != null) {
            renderer.enqueue(sample);
        } else {
            Boolean warned = noDecoderWarned.get(playerId);
            if (warned != null && warned) {
                if (DEBUG) {
                    Log.w(TAG, "dispatch playerId=" + playerId + ",no decoder");
                }
                noDecoderWarned.put(playerId, false);
            }
        }
    }

    public void register(String playerId, VideoRender renderThread) {
        Log.i(TAG, "register ffmpeg render playerId=" + playerId);
        renderThread.start();
        renderers.put(playerId, renderThread);
        noDecoderWarned.put(playerId, true);
    }
    public void unregister(String playerId) {
        Log.i(TAG, "unregister playerId=" + playerId);
        VideoRender remove = renderers.remove(playerId);
        noDecoderWarned.put(playerId, false);
        if (remove != null) {
            remove.quit();
            Log.i(TAG, "stop videoRender="+ remove.getName());
        }
    }
}
