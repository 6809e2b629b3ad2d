package app.stream.playback;

import android.view.Surface;

import async.Completion;

/**
 * Source for one player. Both implementations return 0 from attachSurface when no renderer takes
 * it.
 */
public interface StreamSource {
    Completion prepare();

    Completion startStream2();

    Completion stopStream2();

    Completion restartStream();

    void release();

    void releaseSource();

    int attachSurface(Surface surface, int videoWidth, int videoHeight);
}
