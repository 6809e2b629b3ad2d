package com.garviza.video.plugin.specialvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final SpecialVideoFragment fragment;

    MediaScanCompletedListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public void onScanCompleted(String path, Uri uri) {
        // Runs once per scanned file. Nothing is sent once the fragment is detached, since getActivity() is
        // null after detach.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }
}
