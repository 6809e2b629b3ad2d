package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final SpecialVideoFragment fragment;

    MediaScanCompletedListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public void onScanCompleted(String str, Uri uri) {
        // Runs once per scanned file. The fragment must still be attached, since getActivity() is
        // null after detach.
        this.fragment.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }
}
