/*
 * Once the media scanner finishes a file, this broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the
 * scanned Uri through the owner fragment's activity.
 */
package com.garviza.video.plugin.c314.message.download;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 将视频添加到媒体库中
 */
class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final RecordingConverter owner;

    MediaScanListener(RecordingConverter owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A detached fragment has no activity, so the broadcast is skipped.
        if (owner.fragment.getActivity() != null) {
            owner.fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }
}
