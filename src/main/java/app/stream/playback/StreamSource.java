/*
 * Defines the lifecycle shared by live and local sources: prepare, start, stop or restart the
 * stream as Completables, release resources, and attach a render surface.
 */
package app.stream.playback;

import android.view.Surface;

import rx.Completable;

public interface StreamSource {
    Completable prepare();

    Completable startStream2();

    Completable stopStream2();

    Completable restartStream();

    void release();

    void releaseSource();

    int attachSurface(Surface surface, int videoWidth, int videoHeight);
}
